package com.cyvimex.ui.bbs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.shuzishanxi.R;

/**
 * 网页：打开 "url"，标题为 "title"。页面可通过 window.qqlogin.result(json) 交回 QQ 登录结果，
 * 以 "return" 带回给打开它的页面
 */
public class ThreadInfoActivity extends BaseActivity {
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
        commonTitleBar.setTitle(title == null ? "" : title);
        commonTitleBar.setBack();
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new QqLogin(), "qqlogin");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private class QqLogin {
        @JavascriptInterface
        public void result(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK, new Intent().putExtra("return", json));
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
