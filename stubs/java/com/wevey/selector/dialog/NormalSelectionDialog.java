// Stand-in for com.wevey.selector's NormalSelectionDialog (no registry serves it): a bottom dialog with an optional title, one Button per item (tap tells the listener) and a cancel Button that dismisses.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NormalSelectionDialog {
    private final Builder b;
    private final Dialog dialog;
    private final LinearLayout items;
    private final float density;

    private NormalSelectionDialog(Builder builder) {
        b = builder;
        Context c = builder.context;
        density = c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        if (b.titleVisible) {
            TextView title = new TextView(c);
            title.setText(b.titleText);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleTextSize);
            Integer color = color(b.titleColorRes);
            if (color != null) title.setTextColor(color);
            root.addView(title, itemParams(b.titleHeight));
        }
        items = new LinearLayout(c);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(items, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button cancel = button(b.cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, itemParams(b.itemHeight));
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Integer color(int res) {
        if (res == 0) return null;
        try {
            return b.context.getResources().getColor(res);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private LinearLayout.LayoutParams itemParams(int heightDp) {
        int width = (int) (b.context.getResources().getDisplayMetrics().widthPixels * b.itemWidth);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? (int) (heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (4 * density);
        return lp;
    }

    private Button button(String text) {
        Button btn = new Button(b.context);
        btn.setText(text);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.itemTextSize);
        Integer color = color(b.itemColorRes);
        if (color != null) btn.setTextColor(color);
        return btn;
    }

    /** Replaces the item Buttons, one per entry, in list order. */
    public void setDataList(List<String> list) {
        items.removeAllViews();
        List<String> data = list == null ? new ArrayList<String>() : list;
        for (int i = 0; i < data.size(); i++) {
            final Button btn = button(data.get(i));
            final int position = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (b.listener != null) b.listener.onItemClick(btn, position);
                }
            });
            items.addView(btn, itemParams(b.itemHeight));
        }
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

    public static class Builder {
        final Context context;
        boolean titleVisible;
        int titleHeight;
        String titleText = "";
        int titleTextSize = 14;
        int titleColorRes;
        int itemHeight;
        float itemWidth = 1f;
        int itemColorRes;
        int itemTextSize = 14;
        String cancelText = "取消";
        DialogOnItemClickListener listener;
        boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setlTitleVisible(boolean visible) { titleVisible = visible; return this; }

        /** In dp. */
        public Builder setTitleHeight(int height) { titleHeight = height; return this; }

        public Builder setTitleText(String text) { titleText = text; return this; }

        /** In sp. */
        public Builder setTitleTextSize(int size) { titleTextSize = size; return this; }

        public Builder setTitleTextColor(int colorRes) { titleColorRes = colorRes; return this; }

        /** In dp. */
        public Builder setItemHeight(int height) { itemHeight = height; return this; }

        /** Fraction of the screen width. */
        public Builder setItemWidth(float width) { itemWidth = width; return this; }

        public Builder setItemTextColor(int colorRes) { itemColorRes = colorRes; return this; }

        /** In sp. */
        public Builder setItemTextSize(int size) { itemTextSize = size; return this; }

        public Builder setCancleButtonText(String text) { cancelText = text; return this; }

        public Builder setOnItemListener(DialogOnItemClickListener l) { listener = l; return this; }

        public Builder setCanceledOnTouchOutside(boolean cancel) { canceledOnTouchOutside = cancel; return this; }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
