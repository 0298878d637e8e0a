/*
 * Adapts MItemTouchHelper's callback so a list can switch drag and swipe on or off and forward the
 * results, as adapter positions, to one listener. Both start disabled, and the two setters flip
 * the flags that the helper reads through isLongPressDragEnabled and isItemViewSwipeEnabled.
 * Swipes are allowed left and right; drags go up and down, and also sideways in a grid.
 */
package com.cyvimex.ui.bbs.itemtouch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.MItemTouchHelper;

/**
 * 列表项拖动与划除：开关决定是否允许，结果交给监听者
 */
public class DefaultItemTouchHelpCallback extends MItemTouchHelper.Callback {
    /**
     * May be null; onMove then returns false and swipes are ignored.
     */
    private final OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = MItemTouchHelper.UP | MItemTouchHelper.DOWN;
        // A GridLayoutManager puts items side by side, so left and right are added to the drag
        // flags; a plain list drags only vertically.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= MItemTouchHelper.LEFT | MItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, MItemTouchHelper.LEFT | MItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder target) {
        // The move is accepted only when a listener exists and returns true; for example, dragging
        // the third row onto the first passes 2 and 0.
        return onItemTouchCallbackListener != null
                && onItemTouchCallbackListener.onMove(from.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    public interface OnItemTouchCallbackListener {
        void onSwiped(int adapterPosition);

        boolean onMove(int srcPosition, int targetPosition);
    }
}
