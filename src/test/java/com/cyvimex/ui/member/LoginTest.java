/*
 * Exercises the login screens against the server from StandIn.start. It covers name and password,
 * phone and code, a security question, WeChat without its client, QQ through a web page, and tab
 * titles set by cached boot settings. setUp runs StandIn.launch, builds LoginMainActivity and
 * waits until its name field exists. StandIn.page finds the page that holds a given field, and
 * StandIn.type fills fields within it. Success is read from AppApplication.getUserItem and from
 * the screen finishing; failures come from the latest toast.
 */
package com.cyvimex.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.api.ApiConstants;
import com.cyvimex.app.AppApplication;
import com.cyvimex.bean.BootBean;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.ui.member.activity.QqLoginActivity;
import com.cyvimex.ui.member.activity.SafetyVerifyActivity;
import com.cyvimex.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.ui.person.activity.ModifyPwdActivity;
import com.cyvimex.utils.CacheConstants;
import com.cyvimex.utils.CacheServerResponse;
import com.google.gson.Gson;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.cyvimex.StandIn.page;
import static com.cyvimex.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;
    private LoginMainActivity login;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.launch();
        login = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        StandIn.await(() -> login.findViewById(R.id.ed_user) != null);
    }

    @Test
    public void nameAndPassword() throws Exception {
        View page = page(login, R.id.ed_user);
        type(page, R.id.ed_user, "zhangsan");
        type(page, R.id.ed_password, "wrong");
        page.findViewById(R.id.bt_login).performClick();
        StandIn.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves no user stored.
        assertNull(AppApplication.getUserItem());

        Thread.sleep(1100);
        type(page, R.id.ed_password, "123456");
        page.findViewById(R.id.bt_login).performClick();
        // The screen finishing marks the successful login; the stored user then has uid 1001.
        StandIn.await(login::isFinishing);
        assertEquals("1001", AppApplication.getUserItem().getUid());
    }

    @Test
    public void phoneAndCode() throws Exception {
        View page = page(login, R.id.ed_phone);
        type(page, R.id.ed_phone, "13800000001");
        page.findViewById(R.id.tv_getcode).performClick();
        TextView getCode = (TextView) page.findViewById(R.id.tv_getcode);
        // Waits until the button text contains 秒, then types the code the server issued for that
        // number.
        StandIn.await(() -> getCode.getText().toString().contains("秒"));
        type(page, R.id.ed_code, server.codeFor("13800000001"));
        page.findViewById(R.id.bt_login).performClick();
        StandIn.await(login::isFinishing);
        assertEquals("zhangsan", AppApplication.getUserItem().getUsername());
    }

    @Test
    public void securityQuestion() throws Exception {
        View page = page(login, R.id.ed_user);
        type(page, R.id.ed_user, "lisi");
        type(page, R.id.ed_password, "654321");
        page.findViewById(R.id.bt_login).performClick();
        // This user must answer a security question, so the login opens SafetyVerifyActivity
        // instead of finishing.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SafetyVerifyActivity.class.getName(), next.getComponent().getClassName());

        SafetyVerifyActivity verify = Robolectric.buildActivity(SafetyVerifyActivity.class, next).setup().get();
        // tv_choose opens a dialog holding the question picker.
        verify.findViewById(R.id.tv_choose).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.np);
        picker.setValue(2);
        // The change listener is called by hand with old value 0 and new value 2, so the screen
        // records the chosen question.
        shadowOf((android.widget.NumberPicker) picker).getOnValueChangeListener().onValueChange(picker, 0, 2);
        dialog.findViewById(R.id.sure).performClick();
        StandIn.await(() -> true);
        type(verify.getWindow().getDecorView(), R.id.et_answer, "太原");
        verify.findViewById(R.id.bt_ok).performClick();
        StandIn.await(verify::isFinishing);
        // A correct answer finishes the check and stores user 1002.
        assertEquals("1002", AppApplication.getUserItem().getUid());
    }

    @Test
    public void weChatWithoutItsClient() throws Exception {
        page(login, R.id.ed_user).findViewById(R.id.iv_wx_login).performClick();
        // No WeChat client is installed in the test environment, so the tap only shows a toast.
        StandIn.await(() -> "请先安装微信!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void qqWebLoginLogsInOrAsksToBind() throws Exception {
        page(login, R.id.ed_user).findViewById(R.id.iv_qq_login).performClick();
        // The QQ button starts a screen for a result, with ApiConstants.qqWebClient as its url
        // extra.
        Intent web = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ApiConstants.qqWebClient, web.getStringExtra("url"));

        // An openid the server does not know leads to QqLoginActivity so an account can be bound.
        qqResult(web, qqPage(web, "qq-new"));
        assertEquals(QqLoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // An openid tied to user 1001 logs zhangsan in at once and finishes the login screen.
        qqResult(web, qqPage(web, "qq-openid-1001"));
        assertEquals("zhangsan", AppApplication.getUserItem().getUsername());
        assertTrue(login.isFinishing());
        // The password screen then works for that user: a wrong old password gets the server's
        // rejection toast.
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        type(modify.getWindow().getDecorView(), R.id.ed_old_pwd, "wrong123");
        type(modify.getWindow().getDecorView(), R.id.ed_new_pwd, "second456");
        modify.findViewById(R.id.bt_submit).performClick();
        StandIn.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSkipFlagOfStartMineIsReadAsSet() throws Exception {
        // The flag is passed as the string true in a map and must arrive at the new screen as a
        // set skip flag.
        LoginMainActivity.startMine(login, Collections.singletonMap(LoginMainActivity.ISSKIP, "true"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(LoginMainActivity.class, next).setup().get().isSkip());
    }

    @Test
    public void aSingleLoginOrRegisterPageHasItsOwnTabTitle() throws Exception {
        // Boot settings cached before the screens are built decide which pages they show; with
        // these flags each screen shows one page, whose tab title is read.
        CacheServerResponse.saveObject(login, CacheConstants.BOOTBEAN, new Gson().fromJson("{'setting_Bean':{'not_passwrod':'1','not_username':'0',"
                + "'register_username':'1','register_phone':'0','login_qq':'1','login_wechat':'1'}}", BootBean.class));
        assertEquals("免密登录", tabTitle(Robolectric.buildActivity(LoginMainActivity.class).setup().get()));
        assertEquals("用户名注册", tabTitle(Robolectric.buildActivity(RegisterMainActivity.class).setup().get()));
    }

    private static String tabTitle(Activity activity) {
        // Text of the first tab in the title bar's tab layout.
        View bar = activity.findViewById(R.id.common_title_bar);
        return ((TextView) ((ViewGroup) bar.findViewById(R.id.mine_tablayout)).getChildAt(0)).getText().toString();
    }

    /** What the QQ page hands back once the form is sent with this openid, read as the page's script reads it. */
    private String qqPage(Intent web, String openid) throws Exception {
        // Appends openid and nickname to the web client url as the form would, and fetches the
        // server's page.
        URL url = new URL(web.getStringExtra("url") + "&openid=" + openid + "&nickname=nick");
        // The \A delimiter makes next() return the whole page as one token.
        try (Scanner in = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
            // The script assigns its result to r; the text between var r = and the semicolon is
            // returned as the JSON.
            Matcher script = Pattern.compile("var r = (.*);").matcher(in.next());
            assertTrue(script.find());
            return script.group(1);
        }
    }

    /** The web page hands its result to the screen through its script interface. */
    private void qqResult(Intent web, String json) throws Exception {
        // The page is built as a ThreadInfoActivity from the web intent, and its WebView must
        // expose a qqlogin interface.
        ThreadInfoActivity page = Robolectric.buildActivity(ThreadInfoActivity.class, web).setup().get();
        Object bridge = shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("qqlogin");
        Method result = bridge.getClass().getMethod("result", String.class);
        // setAccessible lets the reflective call go through even if the bridge class is not
        // public.
        result.setAccessible(true);
        result.invoke(bridge, json);
        StandIn.await(page::isFinishing);
        // The finished page's result intent goes back to the login screen as a RESULT_OK answer to
        // the web request, which moves the login on.
        shadowOf(login).receiveResult(web, Activity.RESULT_OK, shadowOf(page).getResultIntent());
    }
}
