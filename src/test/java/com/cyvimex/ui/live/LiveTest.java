/*
 * Covers the live tab, its room lists and the KKOpen bridge under Robolectric. liveTab() builds a
 * visible MainActivity from the intent StandIn.launch() returned, clicks the tab labelled 直播 and
 * waits for four categories. Tests then drive the category and room lists, pay requests and back
 * navigation. Live login is read through AppApplication.getLiveUserInfo(), which tests await after
 * StandIn.login before follow, room and pay steps. What KKOpen opened is read back with
 * getShown(), and next() turns each recorded activity start into the intent for the next screen.
 */
package com.cyvimex.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.app.AppApplication;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.live.activity.LiveActivity;
import com.cyvimex.ui.live.activity.LiveListActivity;
import com.cyvimex.ui.live.activity.TransparentActivity;
import com.cyvimex.ui.main.activity.MainActivity;
import com.cyvimex.ui.main.activity.SplashActivity;
import com.cyvimex.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.ui.wallet.activity.CastplatActivity;
import com.melot.meshow.kkopen.KKOpen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Intent from StandIn.launch() in setUp, reused by every liveTab() call to build MainActivity.
     */
    private Intent start;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        start = StandIn.launch();
    }

    private MainActivity liveTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().visible().get();
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Tabs are matched by label text, and every matching tab is clicked.
            if ("直播".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // rec_type is looked up before its adapter is read, since the live tab's view may not be
        // present yet.
        StandIn.await(() -> main.findViewById(R.id.rec_type) != null
                && ((RecyclerView) main.findViewById(R.id.rec_type)).getAdapter().getItemCount() == 4);
        return main;
    }

    private static Intent next(android.app.Activity activity) throws Exception {
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theTabShowsCategoriesAndRoomsRefreshesAndPages() throws Exception {
        MainActivity main = liveTab();
        RecyclerView types = (RecyclerView) main.findViewById(R.id.rec_type);
        // findViewById on the list returns the first matching view, here the first category's
        // name.
        assertEquals("关注", ((TextView) types.findViewById(R.id.txt_name)).getText().toString());
        RecyclerView rooms = (RecyclerView) main.findViewById(R.id.rec_live);
        // 1 + 20 is one row besides the twenty rooms of the first page.
        StandIn.await(() -> rooms.getAdapter().getItemCount() == 1 + 20);
        rooms.scrollToPosition(20);
        // Scrolling to the last room loads the next page, which adds four rooms.
        StandIn.await(() -> rooms.getAdapter().getItemCount() == 1 + 24);

        rooms.scrollToPosition(0);
        // The pull is made only once the list can no longer scroll up.
        StandIn.await(() -> !rooms.canScrollVertically(-1));
        StandIn.pullDown(main.findViewById(R.id.mSwipyRefreshLayout));
        // Refreshing replaces the loaded pages with the first page again, back to 1 + 20.
        StandIn.await(() -> rooms.getAdapter().getItemCount() == 1 + 20);
    }

    @Test
    public void aFailedLoadMoreOfRoomsAsksForTheSamePageAgain() throws Exception {
        RecyclerView rooms = (RecyclerView) liveTab().findViewById(R.id.rec_live);
        StandIn.await(() -> rooms.getAdapter().getItemCount() == 1 + 20);
        // After a failed load more and a retry the list must hold the same 1 + 24 as a normal
        // second page, so the retry asked for the page that failed rather than skipping it.
        assertEquals(1 + 24, StandIn.loadMoreFailsThenRetry(rooms, 3, "index.php?/api/kk/index/recommend_list"));
    }

    @Test
    public void withoutALiveLoginAPayRequestAndTwoRoomTapsLeaveNoDialogOpen() throws Exception {
        StandIn.login("zhangsan", "123456");
        MainActivity main = liveTab();
        RecyclerView rooms = (RecyclerView) main.findViewById(R.id.rec_live);
        // Waits for the live login to finish before clearing it, so the pay request below runs
        // with no live user.
        StandIn.await(() -> rooms.getAdapter().getItemCount() == 1 + 20 && AppApplication.getLiveUserInfo() != null);
        AppApplication.setLiveUserInfo(null);
        KKOpen.getInstance().requestPay(main, 6);
        // With no live user the pay request ends in this toast and opens no dialog.
        assertEquals("直播登录失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(aDialogShows());

        StandIn.tapRow(rooms, R.id.txt_state);
        // Two room taps, on the first row and on row 1; afterwards the live user is set again and
        // no dialog may be left showing.
        StandIn.tapRow(rooms, R.id.txt_state, 1);
        StandIn.await(() -> AppApplication.getLiveUserInfo() != null);
        assertFalse(aDialogShows());
    }

    /**
     * getShownDialogs can hold dialogs that were shown and later closed, so each one is checked
     * with isShowing.
     */
    private static boolean aDialogShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCategoryOpensItsRoomsAndFollowsNeedALogin() throws Exception {
        MainActivity main = liveTab();
        RecyclerView types = (RecyclerView) main.findViewById(R.id.rec_type);
        StandIn.tapRow(types, R.id.txt_name);
        // The first category needs a login; without one the tap starts LoginMainActivity.
        assertEquals(LoginMainActivity.class.getName(), next(main).getComponent().getClassName());

        StandIn.login("zhangsan", "123456");
        // A fresh MainActivity after login, since the first one was built while logged out.
        MainActivity again = liveTab();
        StandIn.await(() -> AppApplication.getLiveUserInfo() != null);
        StandIn.tapRow((RecyclerView) again.findViewById(R.id.rec_type), R.id.txt_name);
        // With a live user, the first category shows the follows list for kk1001 through KKOpen
        // instead of starting an activity.
        assertEquals("follows kk1001", KKOpen.getInstance().getShown());

        // Row 1, another category, starts LiveListActivity, which lists eight rooms.
        StandIn.tapRow(again.findViewById(R.id.rec_type), R.id.txt_name, 1);
        Intent list = next(again);
        assertEquals(LiveListActivity.class.getName(), list.getComponent().getClassName());
        LiveListActivity rooms = Robolectric.buildActivity(LiveListActivity.class, list).setup().get();
        RecyclerView grid = (RecyclerView) rooms.findViewById(R.id.rec_live);
        StandIn.await(() -> grid.getAdapter().getItemCount() == 8);
    }

    @Test
    public void aRoomTapAsksForLoginThenOpensTheRoom() throws Exception {
        // Extras for the 热门 category with cataId 101, as LiveListActivity reads them.
        Intent category = new Intent().putExtra("id", "1").putExtra("cataId", "101").putExtra("type", "1").putExtra("cataName", "热门");
        LiveListActivity rooms = Robolectric.buildActivity(LiveListActivity.class, category).setup().get();
        RecyclerView grid = (RecyclerView) rooms.findViewById(R.id.rec_live);
        StandIn.await(() -> grid.getAdapter().getItemCount() == 8);
        StandIn.tapRow(grid, R.id.txt_name);
        // Without a login the room tap starts LoginMainActivity instead of opening a room.
        assertEquals(LoginMainActivity.class.getName(), next(rooms).getComponent().getClassName());

        StandIn.login("zhangsan", "123456");
        LiveListActivity loggedIn = Robolectric.buildActivity(LiveListActivity.class, category).setup().get();
        RecyclerView grid2 = (RecyclerView) loggedIn.findViewById(R.id.rec_live);
        StandIn.await(() -> grid2.getAdapter().getItemCount() == 8 && AppApplication.getLiveUserInfo() != null);
        StandIn.tapRow(grid2, R.id.txt_name);
        // Only the prefix is checked: the first room's id begins with 30.
        assertTrue(KKOpen.getInstance().getShown().startsWith("room 30"));
    }

    @Test
    public void aFreshStartFromTheTrampolineOpensTheRoomAndFinishes() throws Exception {
        StandIn.login("zhangsan", "123456");
        liveTab();
        StandIn.await(() -> AppApplication.getLiveUserInfo() != null);
        // Application.onCreate is run again so the trampoline starts as after a fresh start.
        RuntimeEnvironment.getApplication().onCreate();
        TransparentActivity trampoline = Robolectric.buildActivity(TransparentActivity.class,
                new Intent().putExtra("roomId", 3005)).setup().get();
        // TransparentActivity opens room 3005 from its roomId extra and then finishes itself.
        StandIn.await(() -> "room 3005".equals(KKOpen.getInstance().getShown()));
        assertTrue(trampoline.isFinishing());

        StandIn.login("lisi", "654321");
        // Logging in as another user must drop the previous live user.
        assertNull(AppApplication.getLiveUserInfo());
    }

    @Test
    public void backFromTheLiveScreenStartsTheAppWhenMainIsNotOpen() throws Exception {
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // A back key on LiveActivity with no MainActivity open starts SplashActivity and finishes
        // the live screen.
        live.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(SplashActivity.class.getName(), next(live).getComponent().getClassName());
        assertTrue(live.isFinishing());
    }

    @Test
    public void aRoomsPayRequestOpensTheWalletPaymentAndItsSuccessRefreshesTheMoney() throws Exception {
        StandIn.login("zhangsan", "123456");
        MainActivity main = liveTab();
        StandIn.await(() -> AppApplication.getLiveUserInfo() != null);
        // With a live user, the pay request starts CastplatActivity instead of showing the failure
        // toast.
        KKOpen.getInstance().requestPay(main, 6);
        Intent pay = next(main);
        assertEquals(CastplatActivity.class.getName(), pay.getComponent().getClassName());
        // Posting true under the PAYSUCCESS tag is followed by the 充值成功！ toast, which await polls
        // for.
        new RxManager().post("PAYSUCCESS", true);
        StandIn.await(() -> "充值成功！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
