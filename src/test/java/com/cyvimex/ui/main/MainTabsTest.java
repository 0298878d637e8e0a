/*
 * Drives MainActivity's tabs in Robolectric against the server returned by StandIn.start, checking
 * what each tab's list shows and how it pages, refreshes and falls back. Each test builds a
 * MainActivity from the launch intent made in setUp. It opens a tab by its title through tab(),
 * then uses StandIn.await to wait for adapter counts or view texts to reach the expected values.
 * Some tests point the cyvimex.host property at a closed local port to force network failures,
 * then put the old value back. Others make the server fail a given path with failNext.
 */
package com.cyvimex.ui.main;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.api.Api;
import com.cyvimex.bean.AdvBean;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.ui.main.activity.MainActivity;
import com.cyvimex.ui.main.activity.VideoInfoActivity;
import com.cyvimex.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.utils.WwyUtil;
import com.cyvimex.widget.DataNullView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Launch intent from StandIn.launch; main() builds every MainActivity from it, so an extra
     * changed here before main() is what the activity sees.
     */
    private Intent start;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        start = StandIn.launch();
    }

    /**
     * visible() attaches the activity's window, which the isShown checks in tab() depend on.
     */
    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, start).setup().visible().get();
    }

    /** Opens the tab with this title and returns the list it shows. */
    private RecyclerView tab(MainActivity main, String title, int listId) throws Exception {
        // Every tab whose label equals the title is clicked; with no match nothing is clicked and
        // the await below keeps waiting for the list.
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // The list may only appear once the tab's content is attached, so the lookup repeats until
        // the view is non-null and shown.
        StandIn.await(() -> main.findViewById(listId) != null && main.findViewById(listId).isShown());
        return (RecyclerView) main.findViewById(listId);
    }

    @Test
    public void headlinesLoadPageOnRefreshAndFallBackToTheCache() throws Exception {
        MainActivity main = main();
        RecyclerView list = tab(main, "头条", R.id.recyleviewHead);
        // The first page holds 20 rows; scrolling to the last of them, index 19, triggers a
        // load-more that brings the count to 25.
        StandIn.await(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        StandIn.await(() -> list.getAdapter().getItemCount() == 25);

        // The pull only counts as a refresh once the list sits at its top, so the test waits until
        // it can no longer scroll up.
        list.scrollToPosition(0);
        StandIn.await(() -> !list.canScrollVertically(-1));
        StandIn.pullDown(main.findViewById(R.id.pullHead));
        // The refresh replaces the 25 rows with a fresh first page of 20.
        StandIn.await(() -> list.getAdapter().getItemCount() == 20);

        // A socket bound to port 0 gets a free port and is closed at once, so the host below
        // points at a port with nothing listening and every request fails.
        String host = System.getProperty("cyvimex.host");
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("cyvimex.host", "http://127.0.0.1:" + free.getLocalPort() + "/");
        }
        try {
            // A new MainActivity with no reachable server must still show 20 rows, the first page
            // kept from the earlier loads.
            RecyclerView offline = tab(main(), "头条", R.id.recyleviewHead);
            StandIn.await(() -> offline.getAdapter().getItemCount() == 20);
        } finally {
            System.setProperty("cyvimex.host", host);
        }
    }

    @Test
    public void aFailedLoadMoreKeepsTheListAndARetryAsksForTheSamePage() throws Exception {
        // Logged in first so the 关注 tab loads its list rather than the login prompt.
        StandIn.login("zhangsan", "123456");
        MainActivity main = main();
        RecyclerView head = tab(main, "头条", R.id.recyleviewHead);
        StandIn.await(() -> head.getAdapter().getItemCount() == 20);
        // Each call returns the row count after a failed load-more and its retry: 20 plus 5 for
        // headlines, 10 plus 5 for videos, more than 10 for followed boards.
        assertEquals(25, StandIn.loadMoreFailsThenRetry(head, 6, "index.php?/api/article/head"));
        RecyclerView videos = tab(main, "视频", R.id.list_video);
        StandIn.await(() -> videos.getAdapter().getItemCount() == 10);
        assertEquals(15, StandIn.loadMoreFailsThenRetry(videos, 3, "index.php?/api/video/index/get_list"));
        RecyclerView focus = tab(main, "关注", R.id.recyleviewFocus);
        StandIn.await(() -> focus.getAdapter().getItemCount() == 10);
        assertTrue(StandIn.loadMoreFailsThenRetry(focus, 2, "index.php?mod=focuslist") > 10);
        // With a user logged in, the 关注 tab's empty-state view stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.dnvFocus).getVisibility());

        // A failed refresh shows the cached first page, not the page loaded last.
        head.scrollToPosition(0);
        StandIn.await(() -> !head.canScrollVertically(-1));
        server.failNext(6, "index.php?/api/article/head");
        // Switching back makes the headline list the one shown before the pull.
        tab(main, "头条", R.id.recyleviewHead);
        StandIn.pullDown(main.findViewById(R.id.pullHead));
        StandIn.await(() -> !((SwipyRefreshLayout) main.findViewById(R.id.pullHead)).isRefreshing());
        // The list held 25 rows before the failed refresh and ends with 20.
        assertEquals(20, head.getAdapter().getItemCount());
    }

    @Test
    public void followedBoardsNeedALogin() throws Exception {
        MainActivity main = main();
        RecyclerView list = tab(main, "关注", R.id.recyleviewFocus);
        DataNullView empty = (DataNullView) main.findViewById(R.id.dnvFocus);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Logged out, the tab shows its empty view with the login prompt title instead of a list.
        assertEquals("您还没有登录", ((TextView) empty.findViewById(R.id.data_null_title)).getText().toString());

        StandIn.login("zhangsan", "123456");
        // Posting the LOGIN event makes the open tab reload now that a user is stored.
        new RxManager().post("LOGIN", "");
        StandIn.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aNewUserFollowsBoardsFromTheCommunityTab() throws Exception {
        MainActivity main = main();
        tab(main, "社区", R.id.bbs_list);
        StandIn.tapText(main.findViewById(R.id.bbs_title), "关注版块");
        // Logged out, tapping 关注版块 opens the login screen instead of the board list.
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Registers a new user straight through the API and blocks for the answer, so this user
        // follows no boards yet.
        Api.getDefault(2).getRegisterDetail(WwyUtil.setRegisterData("boardfan", "fan12345", "u", null, null)).toBlocking().first();
        StandIn.login("boardfan", "fan12345");
        new RxManager().post("LOGIN", "");
        RecyclerView focus = tab(main, "关注", R.id.recyleviewFocus);
        DataNullView empty = (DataNullView) main.findViewById(R.id.dnvFocus);
        // The empty view now carries a title different from the login prompt, the one for a user
        // who follows nothing.
        StandIn.await(() -> "您还没有关注任何版块".equals(((TextView) empty.findViewById(R.id.data_null_title)).getText().toString()));

        tab(main, "社区", R.id.bbs_list);
        StandIn.tapText(main.findViewById(R.id.bbs_title), "关注版块");
        // Logged in, the same tap starts SelectModuleActivity; it is built from that intent and
        // must list four boards.
        SelectModuleActivity boards = Robolectric.buildActivity(SelectModuleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) boards.findViewById(R.id.select_list);
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
        // Toggle order: board 2 is followed then unfollowed, then boards 0 and 1 are followed,
        // leaving the first two followed and the last two not, as the assertion after the loop
        // checks.
        for (int board : new int[] {2, 2, 0, 1}) {
            // Snapshot of the row's follow text, used to wait until the tap has changed it.
            String before = texts(list, R.id.module_follow).get(board);
            StandIn.tapRow(list, R.id.module_follow, board);
            StandIn.await(() -> !before.equals(texts(list, R.id.module_follow).get(board)));
            // Each change reloads the 关注 tab; the next one waits for that reload to land.
            List<String> follows = texts(list, R.id.module_follow), names = texts(list, R.id.module_name);
            // Names of boards now marked 已关注; right after board 2 is unfollowed this set is empty,
            // so the 关注 list must show no threads.
            Set<String> now = new HashSet<>();
            for (int i = 0; i < names.size(); i++) {
                if ("已关注".equals(follows.get(i))) now.add(names.get(i));
            }
            StandIn.await(() -> now.equals(new HashSet<>(texts(focus, R.id.thread_forum))));
        }
        assertEquals(Arrays.asList("已关注", "已关注", "关注", "关注"), texts(list, R.id.module_follow));
        List<String> followed = texts(list, R.id.module_name).subList(0, 2);
        StandIn.await(() -> new HashSet<>(followed).equals(new HashSet<>(texts(focus, R.id.thread_forum))));
        // The tab ends with 10 threads, all from the two followed boards.
        assertEquals(10, focus.getAdapter().getItemCount());
    }

    /** The texts of the views with this id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<View> views = new ArrayList<>();
        StandIn.collect(root, id, views);
        List<String> found = new ArrayList<>();
        for (View view : views) {
            // Each matched view is cast to TextView, so the id must belong to text views.
            found.add(((TextView) view).getText().toString());
        }
        return found;
    }

    @Test
    public void videosLoadAndARowOpensItsDetail() throws Exception {
        MainActivity main = main();
        RecyclerView list = tab(main, "视频", R.id.list_video);
        StandIn.await(() -> list.getAdapter().getItemCount() == 10);
        // The first row plays at 4 s: its detail opens there.
        MediaPlayer player = JCMediaManager.instance().mediaPlayer;
        // A player whose position is always 4000 ms gives the tap a known playback position to
        // hand on.
        JCMediaManager.instance().mediaPlayer = new MediaPlayer() {
            @Override
            public int getCurrentPosition() {
                return 4000;
            }
        };
        ((JCVideoPlayer) list.findViewById(R.id.list_jcvideo)).currentState = JCVideoPlayer.CURRENT_STATE_PLAYING;
        // With the row's player marked as playing, the tap carries its position to the detail; the
        // finally restores the real player even if the tap throws.
        try {
            StandIn.tapRow(list, R.id.list_video_title);
        } finally {
            JCMediaManager.instance().mediaPlayer = player;
        }
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The position extra carries the 4000 from the replaced player.
        assertEquals(4000, detail.getIntExtra("position", 0));
        VideoInfoActivity info = Robolectric.buildActivity(VideoInfoActivity.class, detail).setup().get();
        TextView title = (TextView) info.findViewById(R.id.video_title);
        // The detail loads its own data, so its title is awaited before being compared with the
        // row's title.
        StandIn.await(() -> title.getText().length() > 0);
        assertEquals(((TextView) list.findViewById(R.id.list_video_title)).getText(), title.getText());
    }

    @Test
    public void discoverShowsChannelsFloorsAndAdsAndRefreshes() throws Exception {
        MainActivity main = main();
        RecyclerView list = tab(main, "发现", R.id.rec_find);
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
        // find_channels is looked up anywhere in the list and must hold five channel views.
        LinearLayout channels = (LinearLayout) list.findViewById(R.id.find_channels);
        assertEquals(5, channels.getChildCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.find_ad).getVisibility());

        // After the refresh finishes the list must again hold 4 items.
        StandIn.pullDown(main.findViewById(R.id.swipyrefreshlayout));
        StandIn.await(() -> !((SwipyRefreshLayout) main.findViewById(R.id.swipyrefreshlayout)).isRefreshing());
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void discoverGivesEachRowItsAdWhenAdsOutnumberTheFloors() throws Exception {
        // The launch intent's adv list is doubled by appending a copy of its entries and put back
        // before main() reads the extra.
        AdvBean adv = (AdvBean) start.getSerializableExtra("adv");
        adv.getList().addAll(new ArrayList<>(adv.getList()));
        start.putExtra("adv", adv);
        RecyclerView list = tab(main(), "发现", R.id.rec_find);
        // With the doubled ads the list is expected to grow to 1 + 6 items.
        StandIn.await(() -> list.getAdapter().getItemCount() == 1 + 6);
        List<View> ads = new ArrayList<>();
        StandIn.collect(list, R.id.find_ad, ads);
        // Every ad view found must be visible, so no row is left without its ad.
        for (View ad : ads) {
            assertEquals(View.VISIBLE, ad.getVisibility());
        }
    }
}
