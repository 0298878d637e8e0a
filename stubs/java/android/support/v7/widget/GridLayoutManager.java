// Stand-in for recyclerview-v7's GridLayoutManager (not served for this support library line): a vertical grid; the stand-in RecyclerView lays rows of spanCount equal cells.
package android.support.v7.widget;

import android.content.Context;

/**
 * There is no SpanSizeLookup; full rows come from Adapter.isFullSpan.
 */
public class GridLayoutManager extends LinearLayoutManager {

    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        if (spanCount < 1) {
            throw new IllegalArgumentException("spanCount must be at least 1: " + spanCount);
        }
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}
