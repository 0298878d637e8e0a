/*
 * Drives the share sheet of the thread page under Robolectric, using the server handle that
 * StandIn.start() returns. Each test opens a ThreadInfoActivity through sheet() and taps sheet
 * entries by their label through tap(). It then checks toasts, the clipboard, the next started
 * activity or the server's JSON state. thread() reads that state to look up a thread by tid, both
 * to build the page intent and to confirm deletes and moves. setUp calls start before launch,
 * ahead of every test.
 */
package com.cyvimex.ui.bbs;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.ui.manage.activity.PushContentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Set in setUp before each test; its state() JSON is read after UI actions to see their effect
     * on threads, favorites and the content pool.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.launch();
    }

    /**
     * Scans the state's threads array and compares tid strings, returning the first match or null;
     * a null result is how a deleted thread is detected.
     */
    private JsonObject thread(String tid) {
        for (JsonElement t : server.state().getAsJsonArray("threads")) {
            if (tid.equals(t.getAsJsonObject().get("tid").getAsString())) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opens a thread's page as its list row does, and its share sheet. */
    private ThreadInfoActivity sheet(String tid) throws Exception {
        JsonObject t = thread(tid);
        // Host from the cyvimex.host system property plus the viewthread path, so tid "1" gives
        // host + "2/index.php?mod=viewthread&tid=1". Subject and fid are copied from the server's
        // thread record, so thread(tid) must find the tid or this line throws a
        // NullPointerException.
        Intent page = new Intent().putExtra("url", System.getProperty("cyvimex.host") + "2/index.php?mod=viewthread&tid=" + tid)
                .putExtra("title", t.get("subject").getAsString()).putExtra("tid", tid).putExtra("fid", t.get("fid").getAsString());
        ThreadInfoActivity activity = Robolectric.buildActivity(ThreadInfoActivity.class, page).setup().get();
        // The title bar's right image opens the share sheet as a dialog, which tap() then finds as
        // the latest dialog.
        activity.commonTitleBar.image_right.performClick();
        return activity;
    }

    /**
     * Searches only the most recently created dialog for the label, so the sheet or a follow-up
     * dialog must be open before this is called.
     */
    private static void tap(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StandIn.tapText(dialog.getWindow().getDecorView(), name);
        // The condition is already true, so this returns at once; it ends each tap with a
        // StandIn.await call before the caller asserts.
        StandIn.await(() -> true);
    }

    @Test
    public void copyTheLinkAndShareWithNoClient() throws Exception {
        ThreadInfoActivity page = sheet("1");
        tap("复制链接");
        assertEquals("内容已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the url extra that sheet() put on the page intent.
        assertEquals(page.getIntent().getStringExtra("url"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.commonTitleBar.image_right.performClick();
        tap("微信");
        // The share to 微信 has no client to go to, so it ends in the failure toast, which await
        // polls for instead of asserting at once.
        StandIn.await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectDeleteAndReport() throws Exception {
        StandIn.login("zhangsan", "123456");
        String notYet = null;
        // Keeps the last thread whose tid does not appear in the favorites JSON text, so the
        // collect tap adds a new favorite; if every thread were already a favorite, notYet would
        // stay null and sheet() would fail.
        for (JsonElement t : server.state().getAsJsonArray("threads")) {
            String tid = t.getAsJsonObject().get("tid").getAsString();
            if (!server.state().getAsJsonArray("favorites").toString().contains("\"tid\":\"" + tid + "\"")) {
                notYet = tid;
            }
        }
        ThreadInfoActivity page = sheet(notYet);
        tap("收藏");
        StandIn.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        page.commonTitleBar.image_right.performClick();
        tap("举报");
        // The report reason is a second tap, made on the follow-up dialog that tap() finds as the
        // latest one.
        tap("地域攻击");
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());

        String own = null;
        // Picks the last thread written by authorid 1001, the one the logged-in user then deletes.
        for (JsonElement t : server.state().getAsJsonArray("threads")) {
            if ("1001".equals(t.getAsJsonObject().get("authorid").getAsString())) {
                own = t.getAsJsonObject().get("tid").getAsString();
            }
        }
        ThreadInfoActivity mine = sheet(own);
        tap("删除");
        // Once the page is finishing, the thread must be gone from the server's threads array.
        StandIn.await(mine::isFinishing);
        assertNull(thread(own));
    }

    @Test
    public void pushToTheContentPool() throws Exception {
        StandIn.login("zhangsan", "123456");
        ThreadInfoActivity page = sheet("2");
        tap("推送");
        // The push tap records a start of PushContentActivity; that intent is built into a real
        // activity here.
        PushContentActivity push = Robolectric.buildActivity(PushContentActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        EditText title = (EditText) push.findViewById(R.id.title);
        // Waits for the title to be prefilled before replacing it.
        StandIn.await(() -> title.getText().length() > 0);
        title.setText("推到内容池的标题");
        RecyclerView images = (RecyclerView) push.findViewById(R.id.rvImageList);
        // Three candidate images load; tapping the first ImageView found picks one, which is why
        // the pushed record holds exactly one img entry.
        StandIn.await(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == 3);
        StandIn.tap(StandIn.find(images, android.widget.ImageView.class));
        ((TextView) push.findViewById(R.id.sentiment)).setText("88");
        push.findViewById(R.id.now).performClick();
        push.findViewById(R.id.submit).performClick();
        // After submit the push screen finishes, and the first entry of content_pool must carry
        // the new title.
        StandIn.await(push::isFinishing);
        assertEquals("推送成功!", ShadowToast.getTextOfLatestToast());
        JsonObject pushed = server.state().getAsJsonArray("content_pool").get(0).getAsJsonObject();
        assertEquals("推到内容池的标题", pushed.get("title").getAsString());
        assertEquals(1, pushed.getAsJsonArray("img").size());
    }

    @Test
    public void moveAThreadToAnotherBoard() throws Exception {
        StandIn.login("zhangsan", "123456");
        ThreadInfoActivity page = sheet("6");
        String from = thread("6").get("fid").getAsString();
        tap("移动");
        // The move tap records a start of SelectModuleActivity, built here from that intent.
        SelectModuleActivity boards = Robolectric.buildActivity(SelectModuleActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) boards.findViewById(R.id.select_list);
        StandIn.await(() -> list.getAdapter().getItemCount() == 4);
        // Row index maps to fid one higher: a thread in board "1" goes to row 1 (fid "2"), any
        // other goes to row 0 (fid "1"), so the target always differs from the current fid.
        int target = "1".equals(from) ? 1 : 0;
        StandIn.tapRow(list, R.id.module_follow, target);
        StandIn.await(boards::isFinishing);
        assertNotNull(thread("6"));
        assertEquals(String.valueOf(target + 1), thread("6").get("fid").getAsString());
    }
}
