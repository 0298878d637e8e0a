/*
 * Binds one WfxlistBean to each row of R.layout.item_biu. Each row shows the name, time, text, a
 * line with like and comment counts, a round avatar, and the first image when the post has any
 * images.
 */
package com.cyvimex.ui.person.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.bean.WfxlistBean;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.shuzishanxi.R;

/**
 * 他人的分享圈帖子
 */
public class OtherBiuAdapter extends BaseQuickAdapter<WfxlistBean, BaseViewHolder> {

    public OtherBiuAdapter() {
        super(R.layout.item_biu);
    }

    @Override
    protected void convert(BaseViewHolder helper, WfxlistBean item) {
        // A null image list and an empty one both count as having no image, so get(0) below is
        // reached only on a non-empty list.
        boolean hasImage = item.getImgs() != null && !item.getImgs().isEmpty();
        // The count line joins the numbers into fixed text: 3 likes and 5 comments give "赞 3  评论
        // 5".
        helper.setText(R.id.biu_name, item.getUsername())
                .setText(R.id.biu_time, item.getDateline())
                .setText(R.id.biu_content, item.getContent())
                .setText(R.id.biu_count, "赞 " + item.getLikes() + "  评论 " + item.getComments());
        ImageLoaderUtils.displayCircle(mContext, helper.getView(R.id.biu_avatar), item.getAvatar());
        ImageView img = helper.getView(R.id.biu_img);
        // Visibility is set on every bind because rows are recycled; otherwise a reused row could
        // keep showing the previous post's image.
        img.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            ImageLoaderUtils.display(mContext, img, item.getImgs().get(0), R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        }
    }
}
