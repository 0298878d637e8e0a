/*
 * Tests three settings screens: changing the password, which checks the old one; requesting a
 * phone-binding code, which is refused for a phone that is already bound; and switching like
 * notifications off and on. setUp starts the server and the app, each test logs in, and results
 * are checked through toasts, logins or the user entries of server.state() that user finds.
 */
package com.cyvimex.ui.person;

import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.api.Api;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.person.activity.BindingPhoneActivity;
import com.cyvimex.ui.person.activity.ModifyPwdActivity;
import com.cyvimex.ui.person.activity.PersonSettingActivity;
import com.cyvimex.utils.WwyUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.launch();
    }

    /**
     * Returns the first entry of "users" whose username matches, or null when there is none.
     */
    private JsonObject user(String name) {
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if (name.equals(u.getAsJsonObject().get("username").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void changeThePasswordCheckingTheOldOne() throws Exception {
        // Registers a separate user so the password change does not alter the passwords the other
        // tests log in with.
        Api.getDefault(2).getRegisterDetail(WwyUtil.setRegisterData("pwduser", "first123", "u", null, null)).toBlocking().first();
        StandIn.login("pwduser", "first123");
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.ed_old_pwd)).setText("wrong123");
        ((EditText) modify.findViewById(R.id.ed_new_pwd)).setText("second456");
        // A wrong old password only shows an error toast; the activity stays open for another
        // attempt.
        modify.findViewById(R.id.bt_submit).performClick();
        StandIn.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) modify.findViewById(R.id.ed_old_pwd)).setText("first123");
        // Only the old-password field was retyped; the new-password field still holds second456.
        modify.findViewById(R.id.bt_submit).performClick();
        StandIn.await(modify::isFinishing);
        // A successful login with the new password shows the change was stored.
        assertNotNull(StandIn.login("pwduser", "second456"));
    }

    @Test
    public void aBindingCodeIsSentOrRefused() throws Exception {
        StandIn.login("zhangsan", "123456");
        BindingPhoneActivity binding = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        ((EditText) binding.findViewById(R.id.ed_phone)).setText("13800000002");
        // 13800000002 is already bound to an account, so the code request is refused with a toast.
        binding.findViewById(R.id.tv_getcode).performClick();
        StandIn.await(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) binding.findViewById(R.id.ed_phone)).setText("13911112222");
        binding.findViewById(R.id.tv_getcode).performClick();
        TextView getCode = (TextView) binding.findViewById(R.id.tv_getcode);
        // The button switches to a countdown whose text contains the seconds character once the
        // code is sent, and the server then holds a code for the number.
        StandIn.await(() -> getCode.getText().toString().contains("秒"));
        assertNotNull(server.codeFor("13911112222"));
    }

    @Test
    public void likeNotificationsOffAndOn() throws Exception {
        StandIn.login("zhangsan", "123456");
        Switch likes = (Switch) Robolectric.buildActivity(PersonSettingActivity.class).setup().get().findViewById(R.id.sw_like_push);
        likes.setChecked(false);
        // like_push may be absent from the user entry before the first change; "" is used then so
        // the wait continues until the stored value is "0".
        StandIn.await(() -> "0".equals(String.valueOf(user("zhangsan").has("like_push") ? user("zhangsan").get("like_push").getAsString() : "")));
        // A newly built settings activity reads the stored value back, so its switch starts
        // unchecked.
        Switch again = (Switch) Robolectric.buildActivity(PersonSettingActivity.class).setup().get().findViewById(R.id.sw_like_push);
        assertEquals(false, again.isChecked());
        again.setChecked(true);
        StandIn.await(() -> "1".equals(user("zhangsan").get("like_push").getAsString()));
    }
}
