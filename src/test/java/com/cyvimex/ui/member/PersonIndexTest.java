/*
 * Follows MainActivity's mine button through a whole session. Logged out, it opens
 * LoginMainActivity. After a name and password login, it opens PersonIndexActivity showing that
 * user. After logout, it opens the login screen again. Each screen is built by hand from the
 * intent MainActivity started, read through the Robolectric shadow.
 */
package com.cyvimex.ui.member;

import android.content.Intent;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.app.AppApplication;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.main.activity.MainActivity;
import com.cyvimex.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.ui.person.activity.PersonIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cyvimex.StandIn.page;
import static com.cyvimex.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonIndexTest {

    @Test
    public void theHomeShowsTheUserAndLoggingOutLeadsBackToLogin() throws Exception {
        StandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandIn.launch()).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class, toLogin).setup().get();
        StandIn.await(() -> login.findViewById(R.id.ed_user) != null);
        type(page(login, R.id.ed_user), R.id.ed_user, "zhangsan");
        type(page(login, R.id.ed_user), R.id.ed_password, "123456");
        page(login, R.id.ed_user).findViewById(R.id.bt_login).performClick();
        // The login screen finishing marks the login as done before MainActivity is used again.
        StandIn.await(login::isFinishing);

        StandIn.await(() -> true);
        main.findViewById(R.id.main_mine).performClick();
        Intent toHome = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonIndexActivity.class.getName(), toHome.getComponent().getClassName());
        PersonIndexActivity home = Robolectric.buildActivity(PersonIndexActivity.class, toHome).setup().get();
        TextView group = (TextView) home.findViewById(R.id.tv_grouptitle);
        // The group title loads from the server, so the test waits for it to start with 注册会员.
        StandIn.await(() -> group.getText().toString().startsWith("注册会员"));
        assertEquals("zhangsan", ((TextView) home.findViewById(R.id.tv_username)).getText().toString());

        home.findViewById(R.id.bt_logout).performClick();
        // Logout clears the stored user at once, before any wait.
        assertNull(AppApplication.getUserItem());
        StandIn.await(() -> true);
        main.findViewById(R.id.main_mine).performClick();
        // With no user stored, the mine button leads back to the login screen.
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
