/*
 * Registers users through RegisterMainActivity against the server from StandIn.start, and checks
 * both the app's stored user and the server's state. setUp waits until the pager holds its two
 * pages. The tests use child 0 for the phone form and child 1 for the name form. next() waits for
 * the screen to start an activity and takes its intent. user() reads a user record from
 * server.state() to confirm what was saved.
 */
package com.cyvimex.ui.member;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.app.AppApplication;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.member.activity.AgreementActivity;
import com.cyvimex.ui.member.activity.OrganizingDataActivity;
import com.cyvimex.ui.member.regist.activity.RegisterMainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nim.IMService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyvimex.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StandInServer server;
    private RegisterMainActivity register;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.launch();
        register = Robolectric.buildActivity(RegisterMainActivity.class).setup().get();
        StandIn.await(() -> ((ViewPager) register.findViewById(R.id.vp)).getChildCount() == 2);
    }

    private View page(int position) {
        return ((ViewPager) register.findViewById(R.id.vp)).getChildAt(position);
    }

    private Intent next() throws Exception {
        // Registration answers arrive asynchronously, so the intent is taken only once one has
        // been recorded.
        StandIn.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        return shadowOf(register).getNextStartedActivity();
    }

    private JsonObject user(String username) {
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if (username.equals(u.getAsJsonObject().get("username").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        // No user of that name on the server gives null, so a missing registration shows up as a
        // NullPointerException in the caller.
        return null;
    }

    @Test
    public void byNameThenCompleteTheProfile() throws Exception {
        View page = page(1);
        type(page, R.id.ed_nickname, "zhaoliu");
        type(page, R.id.ed_password, "zl123456");
        page.findViewById(R.id.bt_submit).performClick();
        Intent next = next();
        assertEquals(OrganizingDataActivity.class.getName(), next.getComponent().getClassName());
        String uid = user("zhaoliu").get("uid").getAsString();
        // Registration also logs the new uid into IMService.
        assertEquals(uid, IMService.getLoggedIn());

        OrganizingDataActivity profile = Robolectric.buildActivity(OrganizingDataActivity.class, next).setup().get();
        ((RadioButton) profile.findViewById(R.id.rb_female)).setChecked(true);
        type(profile.getWindow().getDecorView(), R.id.ed_birth, "1995-03-08");
        profile.findViewById(R.id.bt_save).performClick();
        StandIn.await(profile::isFinishing);
        // The profile save reaches the server, and the stored user's gender becomes 2 after the
        // female choice.
        assertEquals("1995-03-08", user("zhaoliu").get("birth").getAsString());
        assertEquals("2", AppApplication.getUserItem().getGender());
    }

    @Test
    public void byPhone() throws Exception {
        View page = page(0);
        type(page, R.id.ed_phone, "13900000009");
        page.findViewById(R.id.tv_getcode).performClick();
        TextView getCode = (TextView) page.findViewById(R.id.tv_getcode);
        StandIn.await(() -> getCode.getText().toString().contains("秒"));
        // Once the countdown text shows the request went through, the code is read from the server
        // for that number.
        type(page, R.id.ed_code, server.codeFor("13900000009"));
        type(page, R.id.ed_nickname, "sunqi");
        page.findViewById(R.id.bt_submit).performClick();
        assertEquals(OrganizingDataActivity.class.getName(), next().getComponent().getClassName());
        // The server stores the phone number as the new user's mobile.
        assertEquals("13900000009", user("sunqi").get("mobile").getAsString());
        assertEquals("sunqi", AppApplication.getUserItem().getUsername());
    }

    @Test
    public void theAgreement() throws Exception {
        page(1).findViewById(R.id.ysxy_txt).performClick();
        Intent next = next();
        // Tapping the agreement link opens AgreementActivity, which is built from that intent to
        // read its title bar.
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        assertEquals("用户协议", agreement.commonTitleBar.tv_title.getText().toString());
    }
}
