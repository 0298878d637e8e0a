// Stand-in for yuyh ImageSelector's SpaceItemDecoration (no registry serves the library): adds the "top/right/bottom/left_decoration" pixel offsets (missing = 0) around every item.
package com.yuyh.library.imgsel.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int top, right, bottom, left;

    public SpaceItemDecoration(HashMap<String, Integer> spaces) {
        top = get(spaces, "top_decoration");
        right = get(spaces, "right_decoration");
        bottom = get(spaces, "bottom_decoration");
        left = get(spaces, "left_decoration");
    }

    private static int get(HashMap<String, Integer> map, String key) {
        Integer v = map == null ? null : map.get(key);
        return v == null ? 0 : v;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
