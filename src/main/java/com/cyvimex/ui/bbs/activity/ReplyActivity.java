/*
 * Screen that posts a reply to the thread whose id comes in the "tid" extra. Tapping the reply
 * button builds a JSON body from that id and the typed text, then hands it to the presenter. The
 * presenter answers through replyCallBack or showErrorTip. On success the screen returns RESULT_OK
 * and closes, and ThreadInfoActivity reloads its page when it gets that result.
 */
package com.cyvimex.ui.bbs.activity;

import android.view.View;
import android.widget.EditText;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.ReplyResponseBean;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.contract.ReplyContract;
import com.cyvimex.ui.bbs.model.ReplyModel;
import com.cyvimex.ui.bbs.presenter.ReplyPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 回复帖子（"tid"）
 */
public class ReplyActivity extends BaseActivity<ReplyPresenter, ReplyModel> implements ReplyContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("回复");
        commonTitleBar.setBack();
        findViewById(R.id.bt_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The text is read at click time, so an empty field sends an empty "message".
                    // If the extra is absent, getStringExtra returns null, and JSONObject.put with
                    // a null value removes the key, so "tid" is left out of the body.
                    String body = new JSONObject().put("tid", getIntent().getStringExtra("tid"))
                            .put("message", ((EditText) findViewById(R.id.ed_reply)).getText().toString()).toString();
                    // The JSON string goes out as an application/json UTF-8 body; nothing is shown
                    // while it runs because showLoading and stopLoading are empty.
                    mPresenter.replyRequest(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void replyCallBack(ReplyResponseBean bean) {
        ToastUitl.showShort("回复成功");
        // RESULT_OK tells the opener the reply went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        // Failures only toast; the typed text stays, so the user can tap again.
        ToastUitl.showShort(msg);
    }
}
