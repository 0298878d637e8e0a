/*
 * Personal center for the user stored in AppApplication. initView wires each entry row to its
 * screen and closes at once if no user is stored. Otherwise it shows the stored username and
 * requests fresh profile data with uid and auth. returnPersonIndexView fills in the avatar, name,
 * group title with credits, and the follow, fan and thread counts from that reply. Logging out
 * replaces the stored user with null, posts "LOGIN_OUT" on the Rx bus and closes the screen.
 */
package com.cyvimex.ui.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvimex.app.AppApplication;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.greendao.Entity.UserItem;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.fivecard.activity.FivemainActivity;
import com.cyvimex.ui.person.bean.PersonIndexBean;
import com.cyvimex.ui.person.contract.PersonIndexContract;
import com.cyvimex.ui.person.model.PersonIndexModel;
import com.cyvimex.ui.person.presenter.PersonIndexPresenter;
import com.cyvimex.ui.wallet.activity.WalletActivity;
import com.cyvimex.ui.wallet.bean.WallTokenbean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心：当前用户的资料，各项入口，退出登录
 */
public class PersonIndexActivity extends BaseActivity<PersonIndexPresenter, PersonIndexModel> implements PersonIndexContract.View, View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_index;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("个人中心");
        commonTitleBar.setBack();
        // Only the logout button uses the activity-level onClick; entry rows get their own
        // listeners from entry.
        findViewById(R.id.bt_logout).setOnClickListener(this);
        // Each entry call binds one view id to one screen; the id must exist in this layout, or
        // calling setOnClickListener on the null result throws.
        entry(R.id.person_wallet, WalletActivity.class);
        entry(R.id.person_card, FivemainActivity.class);
        entry(R.id.person_nearby, PeopleNearbyActivity.class);
        entry(R.id.person_attention, PeopleAttentionActivity.class);
        entry(R.id.person_collection, PersonMyCollectionActy.class);
        entry(R.id.person_thread, PersonMyThreadActy.class);
        entry(R.id.person_comment, PersonMyCommentActy.class);
        entry(R.id.person_like, PersonMyLikeActy.class);
        entry(R.id.person_modify_pwd, ModifyPwdActivity.class);
        entry(R.id.person_binding_phone, BindingPhoneActivity.class);
        entry(R.id.person_setting, PersonSettingActivity.class);
        // Entries are wired before this check; a missing user finishes the screen straight away
        // anyway.
        UserItem user = AppApplication.getUserItem();
        if (user == null) {
            // The return also skips the request below, which needs the stored uid and auth.
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_username)).setText(user.getUsername());
        try {
            mPresenter.RequestPersonIndexPresenter(new JSONObject().put("uid", user.getUid())
                    .put("auth", user.getAuth()).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 一项入口：点击打开对应页面
     */
    private void entry(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonIndexActivity.this, screen));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_logout:
                // The stored user is replaced with null before "LOGIN_OUT" is posted, so anything
                // reacting to the event runs after the change.
                AppApplication.setUserItemWithDB(null);
                mRxManager.post("LOGIN_OUT", "");
                ToastUitl.showShort("已退出登录");
                finish();
                break;
        }
    }

    @Override
    public void returnPersonIndexView(PersonIndexBean bean) {
        ImageLoaderUtils.displayCircle(this, (ImageView) findViewById(R.id.iv_avatar), bean.getAvatar());
        ((TextView) findViewById(R.id.tv_username)).setText(bean.getUsername());
        ((TextView) findViewById(R.id.tv_grouptitle)).setText(bean.getGrouptitle() + "  积分 " + bean.getCredits());
        ((TextView) findViewById(R.id.tv_counts)).setText("关注 " + bean.getFollowing() + "    粉丝 "
                + bean.getFollower() + "    帖子 " + bean.getThreads());
    }

    /**
     * This screen leaves the contract's wallet token and wallet info callbacks empty.
     */
    @Override
    public void returnToken(WallTokenbean wallTokenbean) {
    }

    @Override
    public void returnWalletinfo(WalletInfo walletInfo) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
