// Stand-in for com.wevey.selector's NormalShareDialog (no registry serves it): a bottom dialog showing the given adapter's share cells in a 4-column grid.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class NormalShareDialog {
    private final Dialog dialog;
    private final RecyclerView list;

    public NormalShareDialog(Context context) {
        list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        list.setAdapter(adapter);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
