// Stand-in for SwipyRefreshLayout (com.orangegangsters.github, not served as a runnable artifact here): pull-to-refresh at the top or bottom of one wrapped child, shown as a thin colored bar.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A drag down (while the child cannot scroll up) or up (while it cannot scroll down) of more than
 * 64dp, released, sets refreshing and calls onRefresh(TOP / BOTTOM) once. While refreshing, no new
 * pull starts. setDirection limits which pulls count (default BOTH).
 */
public class SwipyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private OnRefreshListener mListener;
    private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.BOTH;
    private SwipyRefreshLayoutDirection mBarSide = SwipyRefreshLayoutDirection.TOP;
    private boolean mRefreshing;
    private int[] mColors = {0xFF2196F3};

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private final float mBarHeight;
    private final Paint mPaint = new Paint();

    private float mDownX, mDownY;
    private SwipyRefreshLayoutDirection mDragging;   // null = not dragging

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 64 * density;
        mBarHeight = Math.max(1f, 3 * density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Which pulls start a refresh: TOP, BOTTOM or BOTH. */
    public void setDirection(SwipyRefreshLayoutDirection direction) {
        mDirection = direction == null ? SwipyRefreshLayoutDirection.BOTH : direction;
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return mDirection;
    }

    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors.clone();
            invalidate();
        }
    }

    /** Shows or hides the bar; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !mRefreshing) {
            mBarSide = SwipyRefreshLayoutDirection.TOP;
        }
        mRefreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return mDragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        track(ev);
        return true;
    }

    /**
     * This stub tracks only the first pointer from its down position, ignores secondary pointers,
     * and draws nothing while a drag is in progress. The real layout follows the active pointer
     * and moves its spinner with the finger during the pull.
     */
    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == null) {
                    mDragging = startingDrag(ev.getX() - mDownX, ev.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging != null) {
                    float dy = ev.getY() - mDownY;
                    float pulled = mDragging == SwipyRefreshLayoutDirection.TOP ? dy : -dy;
                    SwipyRefreshLayoutDirection side = mDragging;
                    mDragging = null;
                    if (pulled > mTriggerDistance && !mRefreshing) {
                        startRefresh(side);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = null;
                break;
            default:
                break;
        }
    }

    /** TOP / BOTTOM if this move starts a pull, else null. */
    private SwipyRefreshLayoutDirection startingDrag(float dx, float dy) {
        if (!isEnabled() || mRefreshing || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return null;
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > 0 && mDirection != SwipyRefreshLayoutDirection.BOTTOM
                && (child == null || !child.canScrollVertically(-1))) {
            return SwipyRefreshLayoutDirection.TOP;
        }
        if (dy < 0 && mDirection != SwipyRefreshLayoutDirection.TOP
                && (child == null || !child.canScrollVertically(1))) {
            return SwipyRefreshLayoutDirection.BOTTOM;
        }
        return null;
    }

    private void startRefresh(SwipyRefreshLayoutDirection side) {
        mRefreshing = true;
        mBarSide = side;
        invalidate();
        if (mListener != null) {
            mListener.onRefresh(side);
        }
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRefreshing) {
            // Only the first color is used here, drawn as a static bar along the top or bottom
            // edge. The real layout shows an animated circular spinner that cycles through every
            // color in the scheme.
            mPaint.setColor(mColors[0]);
            float top = mBarSide == SwipyRefreshLayoutDirection.BOTTOM ? getHeight() - mBarHeight : 0;
            canvas.drawRect(0, top, getWidth(), top + mBarHeight, mPaint);
        }
    }
}
