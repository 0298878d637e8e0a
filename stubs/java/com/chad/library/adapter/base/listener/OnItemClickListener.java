// Stand-in for BRVAH's listener.OnItemClickListener (BaseRecyclerViewAdapterHelper 2.9.x, not served as a runnable artifact here): an OnItemTouchListener that reports taps on data rows.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Add it with RecyclerView.addOnItemTouchListener. It does not consume touches; the stand-in
 * RecyclerView passes item taps to it through {@link RecyclerView.OnItemViewClickListener}.
 * Header rows are skipped; position is the data position.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener,
        RecyclerView.OnItemViewClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemViewClick(RecyclerView parent, View itemView, int adapterPosition) {
        if (!(parent.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
        int position = adapterPosition - adapter.getHeaderLayoutCount();
        if (position >= 0 && position < adapter.getData().size()) {
            onSimpleItemClick(adapter, itemView, position);
        }
    }

    /**
     * Touches are never inspected here; BRVAH's listener runs them through a gesture detector to
     * find taps.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
