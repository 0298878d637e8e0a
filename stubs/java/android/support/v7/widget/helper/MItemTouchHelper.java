// Stand-in for a drag-and-swipe helper of the support library line (a local fork, not served): it holds the
// callback that decides which moves are allowed and reports them.
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;

public class MItemTouchHelper {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;

    private final Callback mCallback;

    public MItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public abstract static class Callback {

        /** Swipe directions in the low byte, drag directions in the next one. */
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return swipeFlags | (dragFlags << 8);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }
    }
}
