/*
 * Web screen that loads the "url" extra in a JavaScript-enabled WebView, titled by the "title"
 * extra. A JavaScript bridge named qqlogin lets the page hand back a JSON string. That string is
 * returned to the caller under "return" with RESULT_OK. When a "tid" extra is present, the title
 * bar also gets a share sheet, whose collect and delete callbacks call the thread API, and a menu
 * that opens the reply, tip-record or edit screens for a result. A RESULT_OK from those screens
 * reloads the page, and Back walks the page history before leaving.
 */
package com.cyvimex.ui.bbs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvimex.api.Api;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.ShareBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.bean.CollectBean;
import com.cyvimex.utils.ShareCallBack_Son;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * 网页：打开 "url"，标题为 "title"。页面可通过 window.qqlogin.result(json) 交回 QQ 登录结果，
 * 以 "return" 带回给打开它的页面。帖子页（"tid"、"fid"）可分享、收藏、删除
 */
public class ThreadInfoActivity extends BaseActivity implements ShareCallBack_Son {
    /**
     * One request code covers all three menu targets, so any of them returning RESULT_OK triggers
     * the reload.
     */
    private static final int REPLY = 4001;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_thread_info;
    }

    @Override
    public void initPresenter() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // A missing title becomes an empty string.
        commonTitleBar.setTitle(title == null ? "" : title);
        commonTitleBar.setBack();
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Registered before loadUrl, so the page's scripts can see window.qqlogin from the first
        // load.
        webView.addJavascriptInterface(new QqLogin(), "qqlogin");
        webView.loadUrl(getIntent().getStringExtra("url"));
        // Only thread pages carry "tid"; plain web pages get no share or reply buttons.
        if (getIntent().hasExtra("tid")) {
            commonTitleBar.setRightImage(R.mipmap.share_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This activity is passed as the ShareCallBack_Son, whose collect() and
                    // delete() are implemented below.
                    ShareBean.showSheet(ThreadInfoActivity.this, true, ThreadInfoActivity.this, null,
                            getIntent().getStringExtra("url"), getIntent().getStringExtra("title"), "thread",
                            getIntent().getStringExtra("tid"), getIntent().getStringExtra("fid"));
                }
            });
            commonTitleBar.setRightText("回复·打赏", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    replyOrRewards();
                }
            });
        }
    }

    /**
     * 回复本帖、看本帖的打赏记录，或编辑（只能编辑自己的帖子）；回复或编辑后重新载入页面
     */
    private void replyOrRewards() {
        final NormalSelectionDialog dialog = new NormalSelectionDialog.Builder(this)
                .setlTitleVisible(false)
                .setCancleButtonText("取消")
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        // Positions follow the list order set below: 0 is reply, 1 is tip records,
                        // and any other position is edit in PostActivity.
                        Class<?> screen = position == 0 ? ReplyActivity.class : position == 1 ? RewardListActivity.class : PostActivity.class;
                        // Each target gets only the "tid" extra; PostActivity gets no "fid" from
                        // here.
                        Intent intent = new Intent(ThreadInfoActivity.this, screen).putExtra("tid", getIntent().getStringExtra("tid"));
                        startActivityForResult(intent, REPLY);
                    }
                })
                .build();
        // This order must match the position mapping in onItemClick.
        dialog.setDataList(Arrays.asList("回复", "打赏记录", "编辑"));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opening the tip records never reloads the page, because RewardListActivity sets no
        // result.
        if (requestCode == REPLY && resultCode == RESULT_OK) {
            webView.reload();
        }
    }

    /**
     * Builds {"action": action, "tid": tid}; if the extra is missing, put with a null value drops
     * the "tid" key.
     */
    private String tidBody(String action) {
        try {
            return new JSONObject().put("action", action).put("tid", getIntent().getStringExtra("tid")).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void collect() {
        // After a successful collect the page stays open; delete below closes it instead.
        mRxManager.add(Api.getDefault(2).collectThread(tidBody("collect")).compose(RxHelper.<CollectBean>handleResult())
                .subscribe(toast("收藏成功", false)));
    }

    @Override
    public void delete() {
        mRxManager.add(Api.getDefault(2).deleteThread(tidBody("delete")).compose(RxHelper.<CollectBean>handleResult())
                .subscribe(toast("删除成功", true)));
    }

    /**
     * Shared subscriber: on success it toasts done and, when close is true, finishes the screen;
     * on error it only toasts the message.
     */
    private RxSubscriber<CollectBean> toast(final String done, final boolean close) {
        return new RxSubscriber<CollectBean>(mContext, true) {
            @Override
            protected void _onNext(CollectBean bean) {
                ToastUitl.showShort(done);
                if (close) {
                    finish();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        };
    }

    private class QqLogin {
        @JavascriptInterface
        public void result(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The JSON string is passed back without parsing; the caller reads it from
                    // "return".
                    setResult(RESULT_OK, new Intent().putExtra("return", json));
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
