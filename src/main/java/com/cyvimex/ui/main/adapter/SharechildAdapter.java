/*
 * Binds share-panel rows (icon and label from each ShareBean) and turns a tap into one action: a
 * share through the Umeng ShareAction, or a copy, collect, report, delete, push or move. The share
 * details sit in fields filled by setShareData, setTid and setType. The click handler reads them
 * only when a row is tapped, so they must be set before the user taps, not before binding. Collect
 * and delete go out through the ShareCallBack_Son given to setSharedSon, and every tap first
 * dismisses the NormalShareDialog passed to the constructor.
 */
package com.cyvimex.ui.main.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.bean.ShareBean;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.ui.manage.activity.PushContentActivity;
import com.cyvimex.utils.ShareCallBack_Son;
import com.cyvimex.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.wevey.selector.dialog.NormalShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享内部的适配器
 */
public class SharechildAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    /**
     * Receives collect and delete taps; it must be set through setSharedSon before either item is
     * tapped, since the click handler calls it with no null check.
     */
    private ShareCallBack_Son sharedSon;
    /**
     * Share payload read when a row is tapped; an empty iconurl makes the share use the bundled
     * share_icon instead of a network image.
     */
    private String iconurl;
    private String url;
    private String title;
    private String content;
    private String type;
    private String tid;
    private String fid;
    /**
     * Kept in a field so the item listener built inside report() can dismiss the same dialog it
     * belongs to.
     */
    private NormalSelectionDialog btmdialog;
    private UMShareListener umShareListener;
    private NormalShareDialog dialog;

    /**
     * The context argument is not stored; clicks use the adapter's own mContext, which must be an
     * Activity because the share and push branches cast it to one.
     */
    public SharechildAdapter(Context context, List<ShareBean> data, UMShareListener umShareListener, NormalShareDialog dialog) {
        super(R.layout.share_item_lay, data);
        this.umShareListener = umShareListener;
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final ShareBean contentBean) {
        viewHolder.setBackgroundRes(R.id.share_icon, contentBean.getIcon());
        viewHolder.setText(R.id.share_text, contentBean.getName());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closed before any branch runs, so the share panel is gone even when the action
                // opens another dialog or screen.
                dialog.dismiss();
                if (contentBean.getShare_media() != null) {
                    UMImage image;
                    if (StringUtils.isEmpty(iconurl)) {
                        image = new UMImage(mContext, R.mipmap.share_icon);//资源文件
                    } else {
                        image = new UMImage(mContext, iconurl);//网络图片
                    }

                    // The shared page is url, with title, content and the chosen thumbnail;
                    // umShareListener receives the share result.
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(content);//描述

                    new ShareAction((Activity) mContext)
                            .setPlatform(contentBean.getShare_media())
                            .setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                } else if (TextUtils.equals(contentBean.getAction(), "copy")) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the url is copied, not the title or content, and the clip has no label.
                    cmb.setPrimaryClip(ClipData.newPlainText(null, url));
                    ToastUitl.showShort("内容已复制到剪切板");
                } else if (TextUtils.equals(contentBean.getAction(), "collect")) {
                    sharedSon.collect();
                } else if (TextUtils.equals(contentBean.getAction(), "report")) {
                    report();
                } else if (TextUtils.equals(contentBean.getAction(), "delete")) {
                    sharedSon.delete();
                } else if (TextUtils.equals(contentBean.getAction(), "push")) {
                    PushContentActivity.startAction((Activity) mContext, type, tid);
                } else if (TextUtils.equals(contentBean.getAction(), "move")) {
                    Intent intent = new Intent(mContext, SelectModuleActivity.class);
                    Bundle bundle = new Bundle();
                    // The flag and both ids go in as serializable extras under the keys move, fid
                    // and tid.
                    bundle.putSerializable("move", true);
                    bundle.putSerializable("fid", fid);
                    bundle.putSerializable("tid", tid);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Replaces all seven share values at once; a later setTid or setType changes just one of them.
     */
    public void setShareData(String iconurl, String url, String title, String content, String type, String tid, String fid) {
        this.iconurl = iconurl;
        this.url = url;
        this.title = title;
        this.content = content;
        this.type = type;
        this.tid = tid;
        this.fid = fid;
    }

    public void setSharedSon(ShareCallBack_Son sharedSon) {
        this.sharedSon = sharedSon;
    }


    /**
     * Builds a new bottom selection dialog on each call, listing four fixed report reasons. Any
     * row gives the same outcome, a short success toast and the dialog closed, since the position
     * argument is not read.
     */
    private void report() {
        btmdialog = new NormalSelectionDialog.Builder(mContext)
                .setlTitleVisible(true)
                .setTitleHeight(65)
                .setTitleText("请选择举报的理由")
                .setTitleTextSize(14)
                .setTitleTextColor(com.xsf.zxing.R.color.colorPrimary)
                .setItemHeight(40)
                .setItemWidth(0.9f)
                .setItemTextColor(com.xsf.zxing.R.color.colorPrimaryDark)
                .setItemTextSize(14)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        ToastUitl.showShort("举报成功！");
                        btmdialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .build();
        List<String> list = new ArrayList<>();
        list.add("地域攻击");
        list.add("淫秽色情");
        list.add("营销诈骗");
        list.add("其他理由");
        btmdialog.setDataList(list);
        btmdialog.show();
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
