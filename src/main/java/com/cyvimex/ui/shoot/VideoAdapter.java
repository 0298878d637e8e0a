/*
 * Binds each LocalVedio to an item_video cell: its duration string goes into tv_time and its path
 * goes to the injected MediaImageLoader, which draws the thumbnail into iv_video.
 */
package com.cyvimex.ui.shoot;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.shoot.video.LocalVedio;
import com.cyvimex.ui.shoot.video.MediaImageLoader;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<LocalVedio, BaseViewHolder> {

    Context context;
    MediaImageLoader loader;

    public VideoAdapter(Context context, List<LocalVedio> data, MediaImageLoader loader) {
        super(R.layout.item_video, data);
        this.context = context;
        this.loader = loader;

    }

    @Override
    protected void convert(BaseViewHolder helper, LocalVedio item) {
        // Shows the duration the item holds when bound; VideoChooseActivity fills it in later and
        // rebinds the row.
        helper.setText(R.id.tv_time, item.getDuration());
        loader.displayImage(item.getPath(), (ImageView) helper.getView(R.id.iv_video));
    }


}
