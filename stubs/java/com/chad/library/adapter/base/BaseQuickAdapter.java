// Stand-in for BRVAH's BaseQuickAdapter (BaseRecyclerViewAdapterHelper 2.9.x, not served as a runnable artifact here): one item layout, an optional header row, item clicks and load-more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter positions: [header row (0 or 1)] [data rows]. There is no load-more footer row.
 *
 * Load-more: when the stand-in RecyclerView given to setOnLoadMoreListener shows its end while
 * this adapter is its adapter, onLoadMoreRequested() is called once if a listener is set, no
 * request is pending ("loading"), loadMoreEnd() has not been called since the last setNewData,
 * and there is at least one data item. After loadMoreFail() only an end shown by the user's
 * scrolling asks again (or loadMoreComplete() clears the failure).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K>
        implements RecyclerView.OnItemViewClickListener {

    /** View type of the header row. */
    public static final int HEADER_VIEW = 0x111;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;

    private OnItemClickListener mOnItemClickListener;

    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mLoadMoreRecyclerView;
    private boolean mLoading;
    private boolean mLoadEnded;
    private boolean mLoadFailed;

    private final RecyclerView.OnEndShownListener mEndShown = new RecyclerView.OnEndShownListener() {
        @Override
        public void onEndShown(RecyclerView parent, boolean byUserScroll) {
            maybeRequestMore(parent, byUserScroll);
        }
    };

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    /** The data item, or null if position is out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the data (null = empty; the list itself is kept) and resets the load-more state. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // A failure from loadMoreFail() survives this, so only a user scroll asks again, where the
        // library resets that state too.
        mLoading = false;
        mLoadEnded = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(getHeaderLayoutCount() + start, newData.size());
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(getHeaderLayoutCount() + mData.size() - 1);
    }

    public void setData(int index, T item) {
        mData.set(index, item);
        notifyItemChanged(getHeaderLayoutCount() + index);
    }

    // ---------------------------------------------------------------- header

    /** Adds a view to the single header row; returns its index within that row. */
    public int addHeaderView(View header) {
        boolean hadHeader = getHeaderLayoutCount() == 1;
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (!hadHeader) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderLayoutCount() ? HEADER_VIEW : 0;
    }

    @Override
    public boolean isFullSpan(int position) {
        return getItemViewType(position) == HEADER_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            return createBaseViewHolder(mHeaderLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != HEADER_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Always a plain BaseViewHolder, where the library builds K by reflection; a K subclass
        // fails with ClassCastException where it is used.
        return (K) new BaseViewHolder(view);
    }

    // ---------------------------------------------------------------- item clicks

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /** Called by the stand-in RecyclerView for a tap on an item view; header taps are ignored. */
    @Override
    public void onItemViewClick(RecyclerView parent, View itemView, int adapterPosition) {
        int position = adapterPosition - getHeaderLayoutCount();
        if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
            mOnItemClickListener.onItemClick(this, itemView, position);
        }
    }

    // ---------------------------------------------------------------- load more

    /** Listens for the end of {@code recyclerView}; setAdapter may come before or after. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        if (mLoadMoreRecyclerView != recyclerView) {
            if (mLoadMoreRecyclerView != null) {
                mLoadMoreRecyclerView.removeOnEndShownListener(mEndShown);
            }
            mLoadMoreRecyclerView = recyclerView;
            if (recyclerView != null) {
                recyclerView.addOnEndShownListener(mEndShown);
            }
        }
    }

    /** This page is in; the next end shown may ask again. */
    public void loadMoreComplete() {
        mLoading = false;
        mLoadFailed = false;
    }

    /** No more pages: no requests until setNewData. */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadEnded = true;
    }

    /** The request failed: the next end shown by a user scroll asks again. */
    public void loadMoreFail() {
        mLoading = false;
        mLoadFailed = true;
    }

    public boolean isLoading() {
        return mLoading;
    }

    private void maybeRequestMore(RecyclerView parent, boolean byUserScroll) {
        if (parent.getAdapter() != this || mLoadMoreListener == null
                || mLoading || mLoadEnded || mData.isEmpty()) {
            return;
        }
        // The library retries a failed load only when its footer is tapped; here a user scroll to
        // the end does.
        if (mLoadFailed && !byUserScroll) {
            return;
        }
        mLoadFailed = false;
        mLoading = true;
        mLoadMoreListener.onLoadMoreRequested();
    }

    // ---------------------------------------------------------------- listener types

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
