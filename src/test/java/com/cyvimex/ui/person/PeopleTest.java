/*
 * Tests the people screens and the personal lists: nearby people with a filter and follow button,
 * the fans and follows lists, another user's page with follow, unfollow and paging, the
 * favourites, threads, comments and likes lists, a failed page being retried, and empty-list
 * texts. setUp starts the server and the app; each test then logs in as a seeded or freshly
 * registered user and builds the activity directly. Assertions read either the views or the
 * "follows" and "threads" arrays of server.state(). list and emptyText wait out asynchronous loads
 * before views are read, and ownThreads gives the expected first-page size.
 */
package com.cyvimex.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.api.Api;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.activity.OtherInfoActivity;
import com.cyvimex.ui.person.activity.PeopleAttentionActivity;
import com.cyvimex.ui.person.activity.PeopleNearbyActivity;
import com.cyvimex.ui.person.activity.PersonMyCollectionActy;
import com.cyvimex.ui.person.activity.PersonMyCommentActy;
import com.cyvimex.ui.person.activity.PersonMyLikeActy;
import com.cyvimex.ui.person.activity.PersonMyThreadActy;
import com.cyvimex.utils.WwyUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.simonvt.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.launch();
    }

    /**
     * Compares uid and followuid as strings against every entry of "follows"; true only when the
     * exact pair uid → followuid is present.
     */
    private boolean follows(String uid, String followuid) {
        for (JsonElement f : server.state().getAsJsonArray("follows")) {
            JsonObject o = f.getAsJsonObject();
            if (uid.equals(o.get("uid").getAsString()) && followuid.equals(o.get("followuid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits until the adapter exists and holds exactly count items, so a list that loads more or
     * fewer rows keeps the wait going.
     */
    private static RecyclerView list(Activity activity, int id, int count) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Waits until the empty-state view is visible, then reads its data_null_title text.
     */
    private static String emptyText(View page, int id) throws Exception {
        View empty = page.findViewById(id);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
        return ((TextView) empty.findViewById(R.id.data_null_title)).getText().toString();
    }

    @Test
    public void nearbyPeopleFilterFollowAndOpen() throws Exception {
        StandIn.login("wangwu", "111111");
        PeopleNearbyActivity nearby = Robolectric.buildActivity(PeopleNearbyActivity.class).setup().get();
        // wangwu sees two nearby people before any filter is applied.
        RecyclerView people = list(nearby, R.id.near_recyclerView, 2);

        // tv_right opens the filter dialog; confirming with the picker at its initial value
        // narrows the list to lisi.
        nearby.commonTitleBar.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        StandIn.await(() -> people.getAdapter().getItemCount() == 1);
        assertEquals("lisi", ((TextView) people.findViewById(R.id.near_name)).getText().toString());

        // The follow button hides once the follow succeeds, and the server then records wangwu
        // (1003) following lisi (1002).
        people.findViewById(R.id.near_follow).performClick();
        StandIn.await(() -> people.findViewById(R.id.near_follow).getVisibility() != View.VISIBLE);
        assertTrue(follows("1003", "1002"));

        // Tapping a row opens OtherInfoActivity with that person's uid as an extra.
        StandIn.tapRow(people, R.id.near_name);
        Intent page = shadowOf(nearby).getNextStartedActivity();
        assertEquals(OtherInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1002", page.getStringExtra("uid"));

        nearby.commonTitleBar.findViewById(R.id.tv_right).performClick();
        NumberPicker picker = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.np);
        // setValue alone does not fire the change listener, so the test calls the shadow's
        // listener with old value 0 and new value 1 before confirming.
        picker.setValue(1);
        shadowOf((android.widget.NumberPicker) picker).getOnValueChangeListener().onValueChange(picker, 0, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // With value 1 chosen, the list reloads to show zhangsan.
        StandIn.await(() -> "zhangsan".equals(((TextView) people.findViewById(R.id.near_name)).getText().toString()));
        nearby.commonTitleBar.findViewById(R.id.tv_right).performClick();
        // Reopening the dialog shows that the picker kept value 1, which indexes the asserted
        // entry of chooses.
        assertEquals("男", PeopleNearbyActivity.chooses[((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.np)).getValue()]);
    }

    @Test
    public void fansAndFollowsListOpenAndShowTheirEmptyTexts() throws Exception {
        StandIn.login("zhangsan", "123456");
        PeopleAttentionActivity people = Robolectric.buildActivity(PeopleAttentionActivity.class).setup().get();
        // zhangsan has one fan, lisi, and follows one user, wangwu.
        RecyclerView fans = list(people, R.id.fans_recyclerView, 1);
        assertEquals("lisi", ((TextView) fans.findViewById(R.id.near_name)).getText().toString());
        RecyclerView follows = list(people, R.id.attention_recyclerView, 1);
        assertEquals("wangwu", ((TextView) follows.findViewById(R.id.near_name)).getText().toString());
        StandIn.tapRow(fans, R.id.near_name);
        assertEquals("1002", shadowOf(people).getNextStartedActivity().getStringExtra("uid"));

        // Registers a fresh user through a blocking API call; having no fans and no follows, it
        // shows both empty texts.
        Api.getDefault(2).getRegisterDetail(WwyUtil.setRegisterData("newcomer", "nc123456", "u", null, null)).toBlocking().first();
        StandIn.login("newcomer", "nc123456");
        PeopleAttentionActivity nobody = Robolectric.buildActivity(PeopleAttentionActivity.class).setup().get();
        assertEquals("您还没有粉丝", emptyText(nobody.getWindow().getDecorView(), R.id.dnvFans));
        assertEquals("您还没有关注别人", emptyText(nobody.getWindow().getDecorView(), R.id.dnvAttention));
    }

    @Test
    public void anotherUsersPagePagesOnAndFollowThenUnfollowUpdatesTheFans() throws Exception {
        StandIn.login("zhangsan", "123456");
        OtherInfoActivity other = Robolectric.buildActivity(OtherInfoActivity.class,
                new Intent().putExtra("uid", "1002")).setup().visible().get();
        TextView name = (TextView) other.findViewById(R.id.other_name);
        StandIn.await(() -> "lisi".equals(name.getText().toString()));
        // zhangsan (1001) follows lisi (1002) from lisi's page.
        other.findViewById(R.id.other_follow).performClick();
        StandIn.await(() -> follows("1001", "1002"));

        // lisi is zhangsan's fan, so once zhangsan follows back, the fan row's follow button
        // hides; after the unfollow it shows again without the list being reopened.
        PeopleAttentionActivity mine = Robolectric.buildActivity(PeopleAttentionActivity.class).setup().get();
        RecyclerView fans = list(mine, R.id.fans_recyclerView, 1);
        StandIn.await(() -> fans.findViewById(R.id.near_follow).getVisibility() != View.VISIBLE);
        other.findViewById(R.id.other_follow).performClick();
        StandIn.await(() -> !follows("1001", "1002"));
        StandIn.await(() -> fans.findViewById(R.id.near_follow).getVisibility() == View.VISIBLE);

        // On zhangsan's own page, the first of the two pager pages lists 10 threads; scrolling
        // that list requests the next page, bringing the total to 12.
        OtherInfoActivity zhang = Robolectric.buildActivity(OtherInfoActivity.class,
                new Intent().putExtra("uid", "1001")).setup().visible().get();
        ViewPager pager = (ViewPager) zhang.findViewById(R.id.other_vp);
        StandIn.await(() -> pager.getChildCount() == 2);
        RecyclerView posts = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recyleviewOther);
        StandIn.await(() -> posts.getAdapter().getItemCount() == 10);
        posts.getChildAt(0).scrollTo(0, Integer.MAX_VALUE / 2);
        StandIn.await(() -> posts.getAdapter().getItemCount() == 12);
    }

    @Test
    public void myFavouritesThreadsCommentsAndLikes() throws Exception {
        StandIn.login("zhangsan", "123456");
        PersonMyCollectionActy favourites = Robolectric.buildActivity(PersonMyCollectionActy.class).setup().visible().get();
        // Favourites load a first page of 10, and scrolling to the last row loads 2 more.
        RecyclerView favouriteList = list(favourites, R.id.recyleviewCollection, 10);
        favouriteList.scrollToPosition(9);
        StandIn.await(() -> favouriteList.getAdapter().getItemCount() == 12);
        // The expected thread count is taken from the server state and capped at one page.
        list(Robolectric.buildActivity(PersonMyThreadActy.class).setup().get(), R.id.recyleviewThread, ownThreads("1001"));
        list(Robolectric.buildActivity(PersonMyCommentActy.class).setup().get(), R.id.recyleviewComment, 10);
        list(Robolectric.buildActivity(PersonMyLikeActy.class).setup().get(), R.id.recyleviewLike, 5);
    }

    @Test
    public void aFailedPageOfMyThreadsIsAskedForAgain() throws Exception {
        // A freshly registered user gets 11 threads copied from the first seeded thread: 10 fill
        // the first page and 1 is left for the second.
        Api.getDefault(2).getRegisterDetail(WwyUtil.setRegisterData("poster", "ps123456", "u", null, null)).toBlocking().first();
        String uid = StandIn.login("poster", "ps123456").getUid();
        JsonArray threads = server.state().getAsJsonArray("threads");
        List<JsonObject> mine = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // deepCopy gives each added thread its own object with its own tid, so each copy can
            // be removed again on its own.
            JsonObject t = threads.get(0).getAsJsonObject().deepCopy();
            t.addProperty("tid", "poster" + i);
            t.addProperty("authorid", uid);
            mine.add(t);
            threads.add(t);
        }
        try {
            RecyclerView list = list(Robolectric.buildActivity(PersonMyThreadActy.class).setup().visible().get(), R.id.recyleviewThread, 10);
            // The second page request to my_tracks fails and is then retried, ending with all 11
            // rows and a "503" toast from the failure.
            assertEquals(11, StandIn.loadMoreFailsThenRetry(list, 2, "index.php?mod=my_tracks"));
            assertEquals("503", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when an assertion fails, taking the added copies back out of the shared
            // threads array.
            for (JsonObject t : mine) {
                threads.remove(t);
            }
        }
    }

    @Test
    public void emptyListsShowTheirTexts() throws Exception {
        // wangwu has no favourites and no comments, so both lists show their empty texts.
        StandIn.login("wangwu", "111111");
        Activity favourites = Robolectric.buildActivity(PersonMyCollectionActy.class).setup().get();
        assertEquals("您还没有收藏", emptyText(favourites.getWindow().getDecorView(), R.id.dnvCollect));
        Activity comments = Robolectric.buildActivity(PersonMyCommentActy.class).setup().get();
        assertEquals("您还没有被评论", emptyText(comments.getWindow().getDecorView(), R.id.dnvComment));
    }

    /**
     * Counts threads whose authorid equals uid and caps the count at one page of 10, so 13 threads
     * give 10 and 4 threads give 4.
     */
    private int ownThreads(String uid) {
        int n = 0;
        for (JsonElement t : server.state().getAsJsonArray("threads")) {
            if (uid.equals(t.getAsJsonObject().get("authorid").getAsString())) {
                n++;
            }
        }
        return Math.min(n, 10);
    }
}
