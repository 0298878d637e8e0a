// Stand-in for yuyh ImageSelector's ImageListAdapter (no registry serves the library): square picture cells (loaded through config.loader) with a "✓" mark when selected; with showCamera, cell 0 is a camera cell and pictures follow it.
package com.yuyh.library.imgsel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuyh.library.imgsel.ImgSelConfig;
import com.yuyh.library.imgsel.bean.Image;
import com.yuyh.library.imgsel.common.OnItemClickListener;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.Holder> {
    private final Context context;
    private final List<Image> list;
    private final ImgSelConfig config;
    private boolean showCamera;
    private boolean mutiSelect;
    private OnItemClickListener listener;

    public ImageListAdapter(Context context, List<Image> list, ImgSelConfig config) {
        this.context = context;
        this.list = list;
        this.config = config;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    public void setMutiSelect(boolean mutiSelect) {
        this.mutiSelect = mutiSelect;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Toggles the image's selected flag and refreshes the cell at adapter position {@code position}. */
    public void select(Image image, int position) {
        image.isSelect = !image.isSelect;
        notifyItemChanged(position);
    }

    private Image imageAt(int position) {
        int i = showCamera ? position - 1 : position;
        return i >= 0 && i < list.size() ? list.get(i) : null;
    }

    @Override
    public int getItemCount() {
        return (list == null ? 0 : list.size()) + (showCamera ? 1 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        float d = context.getResources().getDisplayMetrics().density;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (80 * d)));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(context);
        check.setText("\u2713");
        check.setTextColor(Color.WHITE);
        check.setBackgroundColor(config != null && config.themeColor != 0 ? config.themeColor : 0xFF3F51B5);
        check.setGravity(Gravity.CENTER);
        int size = (int) (20 * d);
        cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return new Holder(cell, image, check);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Image image = imageAt(position);
        // This stub leaves the camera cell blank, whereas the library's camera cell shows a camera
        // icon.
        if (image == null) {   // camera cell
            holder.image.setImageDrawable(null);
            holder.image.setContentDescription("camera");
            holder.check.setVisibility(View.GONE);
        } else {
            holder.image.setContentDescription(image.path);
            if (config != null && config.loader != null) {
                config.loader.displayImage(context, image.path, holder.image);
            }
            holder.check.setVisibility(image.isSelect ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onClick(pos, imageAt(pos));
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;

        Holder(View itemView, ImageView image, TextView check) {
            super(itemView);
            this.image = image;
            this.check = check;
        }
    }
}
