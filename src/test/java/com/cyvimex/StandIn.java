package com.cyvimex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.api.Api;
import com.cyvimex.app.AppApplication;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.server.StandInServer;
import com.cyvimex.utils.WwyUtil;
import com.cyvimex.ui.main.activity.MainActivity;
import com.cyvimex.ui.main.activity.SplashActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once and points the app at it; waits on the main looper for answers.
 */
public class StandIn {
    /**
     * Shared by all tests in the JVM, so its data keeps changes made by earlier tests.
     */
    private static StandInServer server;

    public static synchronized StandInServer start() throws Exception {
        // ButterKnife drops a tap while an earlier one's re-enable is still queued; a test ends with it queued.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // Each test is a new start of the app: no screens of earlier tests are open.
        Field stack = AppManager.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        ((java.util.List<?>) stack.get(AppManager.getAppManager())).clear();
        // Port 0 picks a free port. The property is set once, and ForumTest builds thread URLs
        // from it.
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("cyvimex.host", server.baseUrl());
        }
        return server;
    }

    /** Starts the app as the launcher does and returns the intent that opens the main screen. */
    public static Intent launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent queued; getNextStartedActivity below takes it.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Logs the user in with the app's own login request, as the login screen does. */
    public static UserItem login(String username, String password) {
        // Blocks this thread until the answer comes. mobile and code are null, so only username
        // and password are sent, with logintype 1.
        UserItem user = Api.getDefault(2).getLoginDetail(WwyUtil.setLoginData(username, password, 1, null, null))
                .toBlocking().first().data;
        AppApplication.setUserItemWithDB(user);
        return user;
    }

    /** The page of a pager that holds the view with this id. */
    public static View page(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The view must lie inside a ViewPager; otherwise the walk passes the root and the cast
        // throws.
        while (!(view.getParent() instanceof ViewPager)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Types the text into the view with this id, inside root. */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Pulls the layout down from its top edge, as a finger does. */
    public static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Starts 5 px below the top edge, moves in 50 px steps to 600 (twelve moves), then lifts.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 50; y <= 600; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /**
     * Makes the next load-more of this list fail (the request to host and route), checks the list kept its rows, then
     * shows the end again by a scroll and returns the row count after that retry.
     */
    public static int loadMoreFailsThenRetry(RecyclerView list, int host, String route) throws Exception {
        // The list needs at least one row and a BaseQuickAdapter; rows - 1 is the last index.
        int rows = list.getAdapter().getItemCount();
        server.failNext(host, route);
        showEnd(list, rows - 1);
        assertEquals(rows, list.getAdapter().getItemCount());
        // The second scroll retries the load-more that failed.
        showEnd(list, rows - 1);
        return list.getAdapter().getItemCount();
    }

    /** Scrolls to the top, then to the row at this position, and waits until the load-more it asks for has ended. */
    private static void showEnd(RecyclerView list, int position) throws Exception {
        // Scrolling to the top first makes a real scroll back to the end, even when that row
        // already shows.
        list.scrollToPosition(0);
        list.scrollToPosition(position);
        await(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
    }

    /** Taps the list row that holds the first view with this id. */
    public static void tapRow(View list, int id) {
        tapRow(list, id, 0);
    }

    /** Taps the list row that holds the index-th view with this id. */
    public static void tapRow(View list, int id, int index) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(list, id, found);
        // index must be below the number of matches, or get throws IndexOutOfBoundsException.
        tap(found.get(index));
    }

    /** Taps the view, or the nearest parent of it that takes taps. */
    public static void tap(View view) {
        // With no clickable view up the tree, the walk reaches the root and the cast throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Adds the views with this id under view (itself included) to found, in order. */
    public static void collect(View view, int id, java.util.List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Taps the view that shows this text under root (or the nearest clickable parent of it). */
    public static void tapText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Matching is a case-insensitive substring, so the first view in tree order that contains
        // text wins.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    /** The first view of this type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, with root itself counted; returns null if nothing matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for the stand-in's answer", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
