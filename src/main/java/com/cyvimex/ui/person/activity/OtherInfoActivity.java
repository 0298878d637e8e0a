/*
 * Shows another user's home page for the "uid" extra, with two OtherInfoFragment tabs for shares
 * and community. setBean, the CallBackUser method, fills in the profile and sets the follow state
 * from the isfollow flag. The follow button asks for the opposite state. Only after the server
 * accepts does showFollowing update the field and label. An unfollow also posts "UNFOLLOW" with
 * the uid on the Rx bus.
 */
package com.cyvimex.ui.person.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvimex.api.Api;
import com.cyvimex.base.BaseActivity;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.ui.person.bean.OtherThreadBean;
import com.cyvimex.ui.person.fragment.OtherInfoFragment;
import com.cyvimex.utils.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 他人主页（"uid"）：资料、分享圈与社区两个标签；关注或取消关注（取消后发出 "UNFOLLOW"）
 */
public class OtherInfoActivity extends BaseActivity implements OtherInfoFragment.CallBackUser {
    private String uid;
    /**
     * Current follow state. It is false until setBean or a successful request sets it, and each
     * tap asks for its opposite.
     */
    private boolean following;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("TA的主页");
        commonTitleBar.setBack();
        uid = getIntent().getStringExtra("uid");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // num 0 and 1 line up with the two tab titles in order: fragment 0 is shares, fragment 1
        // is community.
        for (int num = 0; num < 2; num++) {
            OtherInfoFragment fragment = new OtherInfoFragment();
            fragment.setUid(uid);
            fragment.setNum(num);
            fragments.add(fragment);
        }
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.other_tabs);
        // The indicator and the selected tab text share the app's end color.
        tabs.setIndicatorColor(BaseUtil.getEndColor_int());
        tabs.setTextSelectColor(BaseUtil.getEndColor_int());
        tabs.setViewPager((ViewPager) findViewById(R.id.other_vp), new String[]{"分享圈", "社区"}, this, fragments);
        findViewById(R.id.other_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // following changes only on success, so a failed request leaves both the field and
                // the label as they were.
                follow(!following);
            }
        });
    }

    private void follow(final boolean add) {
        // When checkLogin returns false, no request is sent.
        if (!BaseUtil.checkLogin(this)) {
            return;
        }
        String body;
        try {
            // fuid names the target user; action "add" follows and "del" unfollows.
            body = new JSONObject().put("fuid", uid).put("action", add ? "add" : "del").toString();
        } catch (JSONException e) {
            // Without a body, no request is made.
            return;
        }
        // _onNext ignores the payload; reaching it is what counts as success, so Object is enough
        // as the type.
        mRxManager.add(Api.getDefault(2).attentionDetail(body).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onNext(Object o) {
                        showFollowing(add);
                        if (!add) {
                            // Only unfollows are broadcast, and they carry the uid.
                            mRxManager.post("UNFOLLOW", uid);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * Keeps the field and the button label in step; it is called both with server data and after a
     * follow request.
     */
    private void showFollowing(boolean following) {
        this.following = following;
        ((Button) findViewById(R.id.other_follow)).setText(following ? "取消关注" : "关注");
    }

    @Override
    public void setBean(OtherThreadBean bean) {
        ImageLoaderUtils.displayCircle(this, (ImageView) findViewById(R.id.other_avatar), bean.getAvatar());
        ((TextView) findViewById(R.id.other_name)).setText(bean.getUsername());
        ((TextView) findViewById(R.id.other_sightml)).setText(bean.getSightml());
        ((TextView) findViewById(R.id.other_counts)).setText("关注 " + bean.getFollowing() + "    粉丝 " + bean.getFollower());
        // isfollow "1" means following; any other value, null included, shows the follow label.
        showFollowing("1".equals(bean.getIsfollow()));
    }
}
