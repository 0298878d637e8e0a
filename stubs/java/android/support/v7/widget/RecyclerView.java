// Stand-in for recyclerview-v7's RecyclerView (not served for this support library line): a FrameLayout that holds a ScrollView (or HorizontalScrollView) with one LinearLayout of item views; no recycling, one ViewHolder per position.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout: this view -> scroller (ScrollView / HorizontalScrollView) -> content (LinearLayout).
 * Linear lists put item views straight into content; a GridLayoutManager puts them into horizontal
 * row LinearLayouts with spanCount equal-weight cells (items for which {@link Adapter#isFullSpan}
 * is true take a whole row).
 *
 * Hooks beyond the real API:
 * - {@link OnEndShownListener}: told (posted, not during layout) when the end of the list is shown;
 * - {@link OnItemViewClickListener}: each item view gets a click listener at creation; a click is
 *   passed to the adapter and to every OnItemTouchListener that also implements this interface;
 * - {@link Adapter#isFullSpan(int)}: full-row items in a grid.
 * LinearLayoutManager's reverseLayout flag is ignored.
 */
public class RecyclerView extends FrameLayout {

    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    private final List<ItemDecoration> mDecorations = new ArrayList<ItemDecoration>();
    private final List<OnChildAttachStateChangeListener> mAttachListeners = new ArrayList<OnChildAttachStateChangeListener>();
    private final List<OnItemTouchListener> mTouchListeners = new ArrayList<OnItemTouchListener>();
    private final List<OnEndShownListener> mEndListeners = new ArrayList<OnEndShownListener>();
    private OnItemTouchListener mActiveTouchListener;
    private final State mState = new State();

    private FrameLayout mScroller;   // a ScrollView or a HorizontalScrollView
    private LinearLayout mContent;
    private boolean mVertical = true;

    private boolean mUpdating;       // guards against notify* calls made while binding
    private boolean mRebuildPending;
    private boolean mWasAtEnd;
    private boolean mInScrollerLayout;
    private boolean mEndPosted;
    private boolean mEndByScroll;

    private final OnClickListener mItemClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder h = getChildViewHolder(v);
            if (h != null && h.mPosition != NO_POSITION) {
                dispatchItemClick(v, h.mPosition);
            }
        }
    };

    private final Runnable mEndRunnable = new Runnable() {
        @Override
        public void run() {
            mEndPosted = false;
            boolean byScroll = mEndByScroll;
            mEndByScroll = false;
            // The list may have changed since the end was seen: a new layout checks again, and
            // tells of the end (by the same scroll) if it is still shown then.
            if (mContent.isLayoutRequested()) {
                mWasAtEnd = false;
                mEndByScroll |= byScroll;
                return;
            }
            if (!atEnd()) {
                return;
            }
            for (OnEndShownListener l : new ArrayList<OnEndShownListener>(mEndListeners)) {
                l.onEndShown(RecyclerView.this, byScroll);
            }
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContent = new LinearLayout(context);
        setupScroller(true);
    }

    // ---------------------------------------------------------------- public API

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        boolean vertical = !(layout instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layout).getOrientation() == LinearLayoutManager.VERTICAL;
        setupScroller(vertical);
        placeAll();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservers.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null && !adapter.mObservers.contains(this)) {
            adapter.mObservers.add(this);
        }
        // Creates and binds a holder for every position right here, inside setAdapter. The library
        // makes only the views that fit, and does so later, in its layout pass.
        rebuildAll();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /** No effect here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void scrollToPosition(int position) {
        scrollToItem(position, false);
    }

    public void smoothScrollToPosition(int position) {
        scrollToItem(position, true);
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mAttachListeners.add(listener);
    }

    public void removeOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        mAttachListeners.remove(listener);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mDecorations.add(decoration);
        placeAll();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mTouchListeners.remove(listener);
        if (mActiveTouchListener == listener) {
            mActiveTouchListener = null;
        }
    }

    /** Hook (not in the real API): see {@link OnEndShownListener}. */
    public void addOnEndShownListener(OnEndShownListener listener) {
        if (!mEndListeners.contains(listener)) {
            mEndListeners.add(listener);
        }
    }

    public void removeOnEndShownListener(OnEndShownListener listener) {
        mEndListeners.remove(listener);
    }

    /** Adapter position of an item view of this list, or NO_POSITION. */
    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.mPosition;
    }

    /** The holder whose itemView is {@code child}, or null. */
    public ViewHolder getChildViewHolder(View child) {
        // A view that is not one of this list's item views gives null here; the library throws
        // IllegalArgumentException when the view's parent is some other view.
        for (ViewHolder h : mHolders) {
            if (h.itemView == child) {
                return h;
            }
        }
        return null;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        if (mScroller != null) {   // the View constructor may call this before mScroller exists
            mScroller.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mScroller != null && mScroller.canScrollVertically(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mScroller != null && mScroller.canScrollHorizontally(direction);
    }

    // ---------------------------------------------------------------- touch listeners

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mActiveTouchListener = null;
        }
        if (mActiveTouchListener == null) {
            for (OnItemTouchListener l : new ArrayList<OnItemTouchListener>(mTouchListeners)) {
                if (l.onInterceptTouchEvent(this, e)) {
                    mActiveTouchListener = l;
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mActiveTouchListener != null) {
            mActiveTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mActiveTouchListener = null;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener l : new ArrayList<OnItemTouchListener>(mTouchListeners)) {
            l.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    private void dispatchItemClick(View itemView, int position) {
        if (mAdapter instanceof OnItemViewClickListener) {
            ((OnItemViewClickListener) mAdapter).onItemViewClick(this, itemView, position);
        }
        for (OnItemTouchListener l : new ArrayList<OnItemTouchListener>(mTouchListeners)) {
            if (l instanceof OnItemViewClickListener) {
                ((OnItemViewClickListener) l).onItemViewClick(this, itemView, position);
            }
        }
    }

    // ---------------------------------------------------------------- scroller and "end shown"

    private void setupScroller(boolean vertical) {
        if (mScroller != null && mVertical == vertical) {
            return;
        }
        if (mScroller != null) {
            mScroller.removeView(mContent);
            removeView(mScroller);
        }
        mVertical = vertical;
        mWasAtEnd = false;
        mContent.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        mScroller = vertical ? new VScroll(getContext()) : new HScroll(getContext());
        mScroller.setNestedScrollingEnabled(isNestedScrollingEnabled());
        mScroller.addView(mContent, vertical
                ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private final class VScroll extends ScrollView {
        VScroll(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            checkEnd(!mInScrollerLayout);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            mInScrollerLayout = true;
            try {
                super.onLayout(changed, l, t, r, b);
            } finally {
                mInScrollerLayout = false;
            }
            checkEnd(false);
        }
    }

    private final class HScroll extends HorizontalScrollView {
        HScroll(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            checkEnd(!mInScrollerLayout);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            mInScrollerLayout = true;
            try {
                super.onLayout(changed, l, t, r, b);
            } finally {
                mInScrollerLayout = false;
            }
            checkEnd(false);
        }
    }

    /**
     * The end is shown when the scroller is at its end, or when the content is not longer than the
     * scroller. Listeners hear about it when the end becomes shown, and after every layout while
     * the content is that short.
     */
    private void checkEnd(boolean byScroll) {
        if (extent() <= 0) {
            return;   // not laid out yet
        }
        boolean shortContent = range() <= extent();
        boolean atEnd = atEnd();
        boolean notify = atEnd && (!mWasAtEnd || shortContent);
        mWasAtEnd = atEnd;
        if (notify) {
            mEndByScroll |= byScroll;
            if (!mEndPosted) {
                mEndPosted = true;
                post(mEndRunnable);
            }
        }
    }

    private int extent() {
        return mVertical ? mScroller.getHeight() - mScroller.getPaddingTop() - mScroller.getPaddingBottom()
                : mScroller.getWidth() - mScroller.getPaddingLeft() - mScroller.getPaddingRight();
    }

    private int range() {
        return mVertical ? mContent.getHeight() : mContent.getWidth();
    }

    private boolean atEnd() {
        int offset = mVertical ? mScroller.getScrollY() : mScroller.getScrollX();
        return extent() > 0 && (range() <= extent() || offset + extent() >= range() - 2);
    }

    private void scrollToItem(final int position, final boolean smooth) {
        post(new Runnable() {
            @Override
            public void run() {
                if (position < 0 || position >= mHolders.size()) {
                    return;
                }
                int offset = 0;
                View v = mHolders.get(position).itemView;
                while (v != null && v != mContent) {
                    offset += mVertical ? v.getTop() : v.getLeft();
                    ViewParent p = v.getParent();
                    v = (p instanceof View) ? (View) p : null;
                }
                if (v == null) {
                    return;   // not placed
                }
                int x = mVertical ? 0 : offset;
                int y = mVertical ? offset : 0;
                if (mScroller instanceof ScrollView) {
                    if (smooth) ((ScrollView) mScroller).smoothScrollTo(x, y);
                    else mScroller.scrollTo(x, y);
                } else {
                    if (smooth) ((HorizontalScrollView) mScroller).smoothScrollTo(x, y);
                    else mScroller.scrollTo(x, y);
                }
            }
        });
    }

    // ---------------------------------------------------------------- adapter changes

    @SuppressWarnings("unchecked")
    private ViewHolder createHolder(int position) {
        int type = mAdapter.getItemViewType(position);
        ViewHolder h = mAdapter.onCreateViewHolder(this, type);
        h.mItemViewType = type;
        h.mPosition = position;
        h.mOwner = this;
        // Replaces any click listener set on itemView in onCreateViewHolder or the holder's
        // constructor; the library never sets listeners on item views. A listener set in
        // onBindViewHolder, which runs next, replaces this one.
        h.itemView.setOnClickListener(mItemClick);
        mAdapter.onBindViewHolder(h, position);
        return h;
    }

    private void discard(ViewHolder h) {
        View v = h.itemView;
        if (h.mPlaced) {
            for (OnChildAttachStateChangeListener l : new ArrayList<OnChildAttachStateChangeListener>(mAttachListeners)) {
                l.onChildViewDetachedFromWindow(v);
            }
        }
        ViewParent p = v.getParent();
        if (p == mContent || (p instanceof View && ((View) p).getParent() == mContent)) {
            ((ViewGroup) p).removeView(v);
        }
        h.mPlaced = false;
        h.mPosition = NO_POSITION;
        h.mOwner = null;
    }

    private void reindex() {
        for (int i = 0; i < mHolders.size(); i++) {
            mHolders.get(i).mPosition = i;
        }
    }

    /** Runs an update; a notify* made while it runs (e.g. from onBindViewHolder) becomes one full rebuild afterwards. */
    private void update(Runnable change) {
        // In the library, a notify made during layout or scroll, including binding done in a
        // layout pass, throws IllegalStateException instead of being put off.
        if (mUpdating) {
            mRebuildPending = true;
            return;
        }
        mUpdating = true;
        try {
            change.run();
            int rounds = 0;
            while ((mRebuildPending || (mAdapter != null && mHolders.size() != mAdapter.getItemCount()))
                    && rounds++ < 3) {
                mRebuildPending = false;
                doRebuild();
            }
            mRebuildPending = false;
            placeAll();
        } finally {
            mUpdating = false;
        }
    }

    private void doRebuild() {
        for (ViewHolder h : mHolders) {
            discard(h);
        }
        mHolders.clear();
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            mHolders.add(createHolder(i));
        }
    }

    void rebuildAll() {
        update(new Runnable() {
            @Override
            public void run() {
                doRebuild();
            }
        });
    }

    void onItemRangeChanged(final int start, final int count) {
        update(new Runnable() {
            @Override
            public void run() {
                for (int i = start; i < start + count && i < mHolders.size(); i++) {
                    if (i < 0) continue;
                    ViewHolder h = mHolders.get(i);
                    if (mAdapter.getItemViewType(i) == h.mItemViewType) {
                        rebind(h, i);
                    } else {
                        discard(h);
                        mHolders.set(i, createHolder(i));
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void rebind(ViewHolder h, int position) {
        mAdapter.onBindViewHolder(h, position);
    }

    void onItemRangeInserted(final int start, final int count) {
        update(new Runnable() {
            @Override
            public void run() {
                if (start < 0 || start > mHolders.size()) {
                    doRebuild();
                    return;
                }
                // later holders move down first, so binding sees the right positions
                for (int i = start; i < mHolders.size(); i++) {
                    mHolders.get(i).mPosition = i + count;
                }
                List<ViewHolder> added = new ArrayList<ViewHolder>();
                for (int k = 0; k < count; k++) {
                    added.add(createHolder(start + k));
                }
                mHolders.addAll(start, added);
                reindex();
            }
        });
    }

    void onItemRangeRemoved(final int start, final int count) {
        update(new Runnable() {
            @Override
            public void run() {
                if (start < 0 || start + count > mHolders.size()) {
                    doRebuild();
                    return;
                }
                for (int k = 0; k < count; k++) {
                    discard(mHolders.remove(start));
                }
                reindex();
            }
        });
    }

    // ---------------------------------------------------------------- placing item views

    /** Puts every holder's item view into the content, with decoration offsets added to its margins. */
    private void placeAll() {
        mState.mItemCount = mHolders.size();
        int span = (mVertical && mLayout instanceof GridLayoutManager)
                ? ((GridLayoutManager) mLayout).getSpanCount() : 1;
        if (span <= 1) {
            // linear: content children are exactly the item views, in order; only new views are added
            for (int i = 0; i < mHolders.size(); i++) {
                ViewHolder h = mHolders.get(i);
                LinearLayout.LayoutParams lp = itemParams(h, false);
                if (mContent.getChildAt(i) != h.itemView) {
                    detachFromParent(h.itemView);
                    mContent.addView(h.itemView, i, lp);
                } else if (h.itemView.getLayoutParams() != lp) {
                    h.itemView.setLayoutParams(lp);
                }
            }
            if (mContent.getChildCount() > mHolders.size()) {
                mContent.removeViews(mHolders.size(), mContent.getChildCount() - mHolders.size());
            }
        } else {
            // grid: rebuild the rows
            for (int i = mContent.getChildCount() - 1; i >= 0; i--) {
                View c = mContent.getChildAt(i);
                if (c instanceof GridRow) {
                    ((GridRow) c).removeAllViews();
                }
            }
            mContent.removeAllViews();
            GridRow row = null;
            for (int i = 0; i < mHolders.size(); i++) {
                ViewHolder h = mHolders.get(i);
                boolean full = mAdapter != null && mAdapter.isFullSpan(i);
                LinearLayout.LayoutParams lp = itemParams(h, !full);
                detachFromParent(h.itemView);
                if (full) {
                    row = null;
                    mContent.addView(h.itemView, lp);
                } else {
                    if (row == null || row.getChildCount() >= span) {
                        row = new GridRow(getContext(), span);
                        mContent.addView(row, new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    }
                    row.addView(h.itemView, lp);
                }
            }
        }
        for (ViewHolder h : mHolders) {
            if (!h.mPlaced) {
                h.mPlaced = true;
                // Fires once per holder, when it is first placed. Detach fires only when discard
                // drops the holder, and attach does not wait for the list to be in a window. The
                // library calls both as views attach and detach while scrolling and recycling.
                for (OnChildAttachStateChangeListener l : new ArrayList<OnChildAttachStateChangeListener>(mAttachListeners)) {
                    l.onChildViewAttachedToWindow(h.itemView);
                }
            }
        }
    }

    private static void detachFromParent(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    /** The item's own layout params (from its layout xml) plus the decoration offsets. */
    private LinearLayout.LayoutParams itemParams(ViewHolder h, boolean gridCell) {
        ViewGroup.LayoutParams cur = h.itemView.getLayoutParams();
        if (cur == null || cur != h.mOurParams) {
            // first placement, or the app set new params: take them as the base
            h.mBaseParams = (cur instanceof MarginLayoutParams)
                    ? new MarginLayoutParams((MarginLayoutParams) cur)
                    : cur != null ? new MarginLayoutParams(cur)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        MarginLayoutParams base = h.mBaseParams;
        Rect offsets = new Rect();
        Rect sum = new Rect();
        for (ItemDecoration d : mDecorations) {
            offsets.set(0, 0, 0, 0);
            d.getItemOffsets(offsets, h.itemView, this, mState);
            sum.left += offsets.left;
            sum.top += offsets.top;
            sum.right += offsets.right;
            sum.bottom += offsets.bottom;
        }
        // Item views carry LinearLayout.LayoutParams here, unlike the library, which gives each
        // item view RecyclerView.LayoutParams.
        LinearLayout.LayoutParams lp = gridCell
                ? new LinearLayout.LayoutParams(0, base.height, 1f)
                : new LinearLayout.LayoutParams(base.width, base.height);
        lp.setMargins(base.leftMargin + sum.left, base.topMargin + sum.top,
                base.rightMargin + sum.right, base.bottomMargin + sum.bottom);
        if (h.mOurParams != null && sameParams(h.mOurParams, lp)) {
            return h.mOurParams;
        }
        h.mOurParams = lp;
        return lp;
    }

    private static boolean sameParams(LinearLayout.LayoutParams a, LinearLayout.LayoutParams b) {
        return a.width == b.width && a.height == b.height && a.weight == b.weight
                && a.leftMargin == b.leftMargin && a.topMargin == b.topMargin
                && a.rightMargin == b.rightMargin && a.bottomMargin == b.bottomMargin;
    }

    /** One grid row: spanCount equal cells. */
    private static final class GridRow extends LinearLayout {
        GridRow(Context context, int span) {
            super(context);
            setOrientation(HORIZONTAL);
            setWeightSum(span);
        }
    }

    // ---------------------------------------------------------------- nested types

    /** Supplies and binds the item views. No recycling: one holder is created per position. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mObservers = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Hook (not in the real API): true if this item takes a whole row in a grid. */
        public boolean isFullSpan(int position) {
            return false;
        }

        public final void notifyDataSetChanged() {
            // Rebuilds at once, calling onCreateViewHolder again for every position. The library
            // reuses holders and rebinds them in its next layout pass.
            for (RecyclerView rv : new ArrayList<RecyclerView>(mObservers)) rv.rebuildAll();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (RecyclerView rv : new ArrayList<RecyclerView>(mObservers)) rv.onItemRangeChanged(start, count);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (RecyclerView rv : new ArrayList<RecyclerView>(mObservers)) rv.onItemRangeInserted(start, count);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (RecyclerView rv : new ArrayList<RecyclerView>(mObservers)) rv.onItemRangeRemoved(start, count);
        }
    }

    /** Holds one item view; the position is kept up to date by the RecyclerView. */
    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;
        boolean mPlaced;
        RecyclerView mOwner;
        MarginLayoutParams mBaseParams;
        LinearLayout.LayoutParams mOurParams;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwner == null ? NO_POSITION : mPosition;
        }

        /**
         * Always equal to the adapter position here, as changes apply at once; in the library the
         * two can differ until a pending update is laid out.
         */
        public final int getLayoutPosition() {
            return getAdapterPosition();
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    /** Marker base; the RecyclerView reads orientation / span count from the two subclasses. */
    public abstract static class LayoutManager {
    }

    /** Only getItemOffsets is used; the offsets are added to the item view's margins. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Hook (not in the real API): a tap on an item view; for the adapter and for OnItemTouchListeners. */
    public interface OnItemViewClickListener {
        void onItemViewClick(RecyclerView parent, View itemView, int adapterPosition);
    }

    /**
     * Hook (not in the real API): the end of the list is shown. {@code byUserScroll} is true when a
     * scroll (not a layout pass) brought it into view.
     */
    public interface OnEndShownListener {
        void onEndShown(RecyclerView parent, boolean byUserScroll);
    }
}
