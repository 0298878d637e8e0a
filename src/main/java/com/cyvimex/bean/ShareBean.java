/*
 * Describes the entries of a share sheet and opens the sheet. forPage builds the ordered entry
 * list. showSheet wraps that list in a SharechildAdapter together with a toast-only share listener
 * and the page's share data, then attaches the adapter to a NormalShareDialog and shows it. Each
 * entry either names a social platform or carries an action string for an in-app operation.
 */
package com.cyvimex.bean;

import android.app.Activity;

import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.main.adapter.SharechildAdapter;
import com.cyvimex.utils.ShareCallBack_Son;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wevey.selector.dialog.NormalShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板的一项：图标、名称，以及分享平台或操作（copy、collect、report、delete、push、move）；
 * showSheet 打开一个页面的分享面板
 */
public class ShareBean {
    private final int icon;
    private final String name;
    private final SHARE_MEDIA share_media;
    /**
     * forPage sets exactly one of share_media and action on each entry: platform entries have a
     * null action, and operation entries have a null share_media.
     */
    private final String action;

    public ShareBean(int icon, String name, SHARE_MEDIA share_media, String action) {
        this.icon = icon;
        this.name = name;
        this.share_media = share_media;
        this.action = action;
    }

    /**
     * 页面的分享项：三个平台、复制链接、举报、推送；帖子另有收藏、删除和移动
     */
    public static List<ShareBean> forPage(boolean thread) {
        // The order here is the display order. Without thread there are 6 entries: WeChat,
        // Moments, QQ, copy, report and push. With thread there are 9, because collect follows
        // copy, delete follows report and move follows push.
        List<ShareBean> list = new ArrayList<>();
        list.add(new ShareBean(R.drawable.share_wechat, "微信", SHARE_MEDIA.WEIXIN, null));
        list.add(new ShareBean(R.drawable.share_circle, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE, null));
        list.add(new ShareBean(R.drawable.share_qq, "QQ", SHARE_MEDIA.QQ, null));
        list.add(new ShareBean(R.drawable.share_copy, "复制链接", null, "copy"));
        if (thread) {
            list.add(new ShareBean(R.drawable.share_collect, "收藏", null, "collect"));
        }
        list.add(new ShareBean(R.drawable.share_report, "举报", null, "report"));
        if (thread) {
            list.add(new ShareBean(R.drawable.share_delete, "删除", null, "delete"));
        }
        list.add(new ShareBean(R.drawable.share_push, "推送", null, "push"));
        if (thread) {
            list.add(new ShareBean(R.drawable.share_move, "移动", null, "move"));
        }
        return list;
    }

    /**
     * 打开分享面板；son 为收藏、删除的处理者（无则为 null），分享失败时提示
     */
    public static void showSheet(Activity activity, boolean thread, ShareCallBack_Son son,
                                 String iconurl, String url, String title, String type, String tid, String fid) {
        NormalShareDialog dialog = new NormalShareDialog(activity);
        // Only a finished or a failed share shows a toast; start and cancel do nothing.
        SharechildAdapter adapter = new SharechildAdapter(activity, forPage(thread), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUitl.showShort("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUitl.showShort("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }, dialog);
        // title fills two consecutive parameters of setShareData.
        adapter.setShareData(iconurl, url, title, title, type, tid, fid);
        adapter.setSharedSon(son);
        dialog.setAdapter(adapter);
        dialog.show();
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public String getAction() {
        return action;
    }
}
