/*
 * Acts as a short-lived entry point into live rooms. initView initialises the KK live SDK through
 * the presenter, wires the presenter to this view and model, and reads roomId from the intent.
 * When roomId is not -1, it asks the presenter to skip to live for that room, then finishes at
 * once. Each of its view and SDK callbacks is empty.
 */
package com.cyvimex.ui.live.activity;

import android.content.Context;

import com.melot.meshow.kkopen.IKKOpenFuncCallback;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.LiveList;
import com.cyvimex.bean.LiveTypeResBean;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.live.contract.LiveContract;
import com.cyvimex.ui.live.model.LiveModel;
import com.cyvimex.ui.live.presenter.LivePresenter;

public class TransparentActivity extends BaseActivity<LivePresenter, LiveModel> implements IKKOpenFuncCallback, LiveContract.View {
    private int roomId;

    @Override
    public void roomModeChanged(int roomMode) {

    }

    @Override
    public void payImplement(Context context, int i) {

    }


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transparent;
    }

    @Override
    public void initView() {
        // initKKLive runs before setVM, and because initPresenter is empty, the presenter is wired
        // here instead.
        mPresenter.initKKLive(this, this);
        mPresenter.setVM(this, mModel);
        if (getIntent() != null) {
            // -1 is the default when the extra is absent, and it means no room is requested.
            roomId = getIntent().getIntExtra("roomId", -1);
        }

        if (roomId != -1) {
            mPresenter.skipToLive(mRxManager, roomId);
        }

        // finish is called on every path, including when roomId is -1.
        finish();
    }


    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getLiveTypeCall(LiveTypeResBean mLiveTypeResBean) {

    }

    @Override
    public void getLiveTypeError(String message) {

    }

    @Override
    public void getLiveListCall(LiveList mLiveList) {

    }

    @Override
    public void getLiveListError(String message) {

    }

    @Override
    public void getLiverecommendCall(LiveList mLiveList) {

    }

    @Override
    public void getLiverecommendError(String message) {

    }
}
