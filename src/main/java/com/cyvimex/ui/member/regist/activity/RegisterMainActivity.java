/*
 * Hosts the registration screen: reads the launch extras, then chooses which registration
 * fragments the pager shows from two settings in the cached BootBean. The fragments read results,
 * isSkip and requestCode back through the public getters once they are attached.
 */
package com.cyvimex.ui.member.regist.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.cyvimex.base.BaseActivity;
import com.cyvimex.bean.BootBean;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.regist.fragment.MobileRegisterFragment;
import com.cyvimex.ui.member.regist.fragment.UserRegisterFragment;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;
import com.cyvimex.widget.CommonTitleBar;

import java.util.ArrayList;

public class RegisterMainActivity extends BaseActivity {

    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.vp)
    ViewPager vp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * In the two-fragment case the titles line up with the fragments: phone registration first,
     * username registration second.
     */
    private static final String[] mTitles = new String[]{"手机注册", "用户名注册"};
    private String results;
    private boolean isSkip = false;
    /**
     * Stays -1 when the intent carried no REQUEST_CODE extra; UserRegisterFragment sets a result
     * only when it differs from -1.
     */
    private int requestCode = -1;

    public boolean isSkip() {
        return isSkip;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_register_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // Null when the extra is absent; the fragments then log in with setLoginData instead
            // of setQQBindingData.
            results = getIntent().getStringExtra("results");
            isSkip = getIntent().getBooleanExtra("ISSKIP", false);
            requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
        }
        hideTitle();
        BootBean bootstartInfo = (BootBean) CacheServerResponse.
                readObject(RegisterMainActivity.this, CacheConstants.BOOTBEAN);
        final String register_username = bootstartInfo.getSetting_Bean().getRegister_username();
        String register_phone = bootstartInfo.getSetting_Bean().getRegister_phone();
        UserRegisterFragment userRegisterFragment = new UserRegisterFragment();
        MobileRegisterFragment mobileRegisterFragment = new MobileRegisterFragment();
        // A setting counts as on only when it equals "1", and both must be non-null for these
        // equals calls. Example: username "1" and phone "0" gives one UserRegisterFragment titled
        // mTitles[1]; both "1" gives the phone fragment then the username fragment with the member
        // title-bar style; neither "1" adds no fragment.
        if (register_username.equals("1") && !register_phone.equals("1")) {
            mFragments.add(userRegisterFragment);
            mCommonTitleBar.mine_tablayout.setViewPager(vp, new String[]{mTitles[1]}, this, mFragments);
        } else if (!register_username.equals("1") && register_phone.equals("1")) {
            mFragments.add(mobileRegisterFragment);
            mCommonTitleBar.mine_tablayout.setViewPager(vp, mTitles, this, mFragments);
        } else if (register_username.equals("1") && register_phone.equals("1")) {
            mFragments.add(mobileRegisterFragment);
            mFragments.add(userRegisterFragment);
            mCommonTitleBar.setMenberTitleBarStyle(vp, mTitles, this,mFragments);
        }
        mCommonTitleBar.setLeftCloseImage();
        mCommonTitleBar.setTitle("用户注册");
    }

    public String getResults() {
        return results;
    }


}
