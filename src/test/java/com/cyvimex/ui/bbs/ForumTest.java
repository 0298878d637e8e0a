/*
 * Robolectric tests of the forum flows against the local test server: board and thread lists, a
 * new thread with a photo, a reply with the rewards list, and editing one's own thread. Each test
 * moves between screens as the app does, taking the Intent an activity started and building the
 * next activity from it, and checks outcomes in the server's state JSON as well as in the UI.
 */
package com.cyvimex.ui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.PostActivity;
import com.cyvimex.ui.bbs.activity.ReplyActivity;
import com.cyvimex.ui.bbs.activity.RewardListActivity;
import com.cyvimex.ui.bbs.activity.SectionListActivity;
import com.cyvimex.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.ui.main.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * Its state() JSON is what the assertions compare with.
     */
    private StandInServer server;
    /**
     * Intent to the main screen, got by running the splash screen before each test; only the first
     * test uses it.
     */
    private Intent start;

    /**
     * StandIn.start clears the activity stack and the tap debounce, and launch walks the splash
     * screen, so each test begins like a fresh app start.
     */
    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        start = StandIn.launch();
    }

    /**
     * Linear search by tid, compared as strings so a numeric tid 2 matches "2"; null when no
     * thread matches.
     */
    private JsonObject thread(String tid) {
        for (JsonElement t : server.state().getAsJsonArray("threads")) {
            if (tid.equals(t.getAsJsonObject().get("tid").getAsString())) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Waits until the activity has started another, then takes that Intent off Robolectric's
     * queue, so the next call sees the following start.
     */
    private static Intent next(Activity activity) throws Exception {
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private SectionListActivity board(String fid) throws Exception {
        SectionListActivity board = Robolectric.buildActivity(SectionListActivity.class,
                new Intent().putExtra("fid", fid).putExtra("name", "时政要闻")).setup().get();
        RecyclerView list = (RecyclerView) board.findViewById(R.id.section_list);
        // Returns only once at least one thread row has arrived.
        StandIn.await(() -> list.getAdapter().getItemCount() > 0);
        return board;
    }

    @Test
    public void theForumTabListsBoardsAndThreadsAndABoardItsThreads() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().visible().get();
        StandIn.tapText(main.findViewById(R.id.main_tabs), "社区");
        // bbs_forums exists only after the forum tab's page is created, hence the null check
        // before counting its rows.
        StandIn.await(() -> main.findViewById(R.id.bbs_forums) != null
                && ((LinearLayout) main.findViewById(R.id.bbs_forums)).getChildCount() == 4);
        RecyclerView threads = (RecyclerView) main.findViewById(R.id.bbs_list);
        // Once loaded, the thread list holds 1 + 10 = 11 adapter items.
        assertEquals(1 + 10, threads.getAdapter().getItemCount());

        // Taps the first board row; tapRow climbs from forum_name to its nearest clickable parent.
        StandIn.tapRow(main.findViewById(R.id.bbs_forums), R.id.forum_name);
        Intent boardIntent = next(main);
        assertEquals(SectionListActivity.class.getName(), boardIntent.getComponent().getClassName());
        SectionListActivity board = Robolectric.buildActivity(SectionListActivity.class, boardIntent).setup().get();
        RecyclerView list = (RecyclerView) board.findViewById(R.id.section_list);
        StandIn.await(() -> list.getAdapter().getItemCount() > 0);
        // Every listed thread must belong to the board the Intent named.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertEquals(boardIntent.getStringExtra("fid"), ((com.cyvimex.ui.bbs.adapter.BbsThreadAdapter) list.getAdapter()).getItem(i).getFid());
        }
    }

    @Test
    public void aNewThreadWithAPhotoComesFirstAndAnEmptyTitleIsRefused() throws Exception {
        // Posting needs a user, so the test logs in first through the app's login request.
        StandIn.login("zhangsan", "123456");
        SectionListActivity board = board("1");
        board.commonTitleBar.findViewById(R.id.tv_right).performClick();
        PostActivity post = Robolectric.buildActivity(PostActivity.class, next(board)).setup().get();
        // Post types load from the server; picking the first leaves only the subject missing.
        StandIn.await(() -> ((LinearLayout) post.findViewById(R.id.post_types)).getChildCount() > 0);
        ((LinearLayout) post.findViewById(R.id.post_types)).getChildAt(0).performClick();
        ((EditText) post.findViewById(R.id.ed_message)).setText("周末去爬山，有人一起吗");
        post.findViewById(R.id.bt_post).performClick();
        // With a message but no subject, the post is refused with this toast and the screen stays
        // open.
        StandIn.await(() -> "标题不能为空".equals(ShadowToast.getTextOfLatestToast()));

        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Tapping the photo asks another activity for a result; the test answers it with the temp
        // file's URI as if the user had chosen it.
        post.findViewById(R.id.iv_photo).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits until the screen has put a tag on iv_photo after receiving the photo.
        StandIn.await(() -> post.findViewById(R.id.iv_photo).getTag() != null);
        ((EditText) post.findViewById(R.id.ed_subject)).setText("新帖带图");
        StandIn.await(() -> true);
        post.findViewById(R.id.bt_post).performClick();
        StandIn.await(post::isFinishing);

        SectionListActivity again = board("1");
        RecyclerView list = (RecyclerView) again.findViewById(R.id.section_list);
        // The first thread_subject view is in the top row, so the new thread must be listed first.
        StandIn.await(() -> "新帖带图".equals(((TextView) list.findViewById(R.id.thread_subject)).getText().toString()));
        String tid = ((com.cyvimex.ui.bbs.adapter.BbsThreadAdapter) list.getAdapter()).getItem(0).getTid();
        // The server stored exactly one picture for the new thread.
        assertEquals(1, thread(tid).getAsJsonArray("pics").size());
    }

    @Test
    public void aReplyRaisesTheCountAndTheRewardsList() throws Exception {
        StandIn.login("zhangsan", "123456");
        // Read before replying, so the check below needs no fixed count.
        int replies = thread("2").get("replies").getAsInt();
        // The page URL is built from the host that StandIn.start stored in the cyvimex.host
        // property.
        Intent page = new Intent().putExtra("url", System.getProperty("cyvimex.host") + "2/index.php?mod=viewthread&tid=2")
                .putExtra("title", "帖子").putExtra("tid", "2").putExtra("fid", "1");
        ThreadInfoActivity thread = Robolectric.buildActivity(ThreadInfoActivity.class, page).setup().get();
        // The title bar's right text opens a menu dialog; its actions are found by their labels in
        // the latest dialog.
        thread.commonTitleBar.findViewById(R.id.tv_right).performClick();
        StandIn.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "回复");
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, next(thread)).setup().get();
        ((EditText) reply.findViewById(R.id.ed_reply)).setText("说得好");
        reply.findViewById(R.id.bt_reply).performClick();
        StandIn.await(reply::isFinishing);
        assertEquals(replies + 1, thread("2").get("replies").getAsInt());

        thread.commonTitleBar.findViewById(R.id.tv_right).performClick();
        StandIn.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打赏记录");
        RewardListActivity rewards = Robolectric.buildActivity(RewardListActivity.class, next(thread)).setup().get();
        RecyclerView list = (RecyclerView) rewards.findViewById(R.id.reward_list);
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void editingOnesOwnThread() throws Exception {
        StandIn.login("zhangsan", "123456");
        String own = null;
        // With no break, the last thread by author 1001 is the one edited, and own stays null if
        // there is none.
        for (JsonElement t : server.state().getAsJsonArray("threads")) {
            if ("1001".equals(t.getAsJsonObject().get("authorid").getAsString())) {
                own = t.getAsJsonObject().get("tid").getAsString();
            }
        }
        // With about:blank no page is fetched from the server; tid and fid are passed as extras.
        ThreadInfoActivity page = Robolectric.buildActivity(ThreadInfoActivity.class, new Intent().putExtra("url", "about:blank")
                .putExtra("title", "帖子").putExtra("tid", own).putExtra("fid", "1")).setup().get();
        page.commonTitleBar.findViewById(R.id.tv_right).performClick();
        StandIn.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        PostActivity edit = Robolectric.buildActivity(PostActivity.class, next(page)).setup().get();
        EditText subject = (EditText) edit.findViewById(R.id.ed_subject);
        // The edit screen fills the subject in after opening, so the test waits for text before
        // comparing it with the server.
        StandIn.await(() -> subject.getText().length() > 0);
        assertEquals(thread(own).get("subject").getAsString(), subject.getText().toString());
        subject.setText("改过的标题");
        edit.findViewById(R.id.bt_post).performClick();
        StandIn.await(edit::isFinishing);
        assertEquals("改过的标题", thread(own).get("subject").getAsString());
    }
}
