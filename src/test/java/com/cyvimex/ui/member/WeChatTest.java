/*
 * Exercises the WeChat sign-in screens under Robolectric. Each test passes a WeChat profile map to
 * an activity started from MainActivity, drives that activity's views, and then reads
 * server.state() to see which uid the openid was attached to. setUp starts the server and builds
 * MainActivity before every test, so every started intent is taken from the main activity's shadow
 * and built by hand. profile makes the map the activities receive, and uidOfOpenid reads the
 * resulting mapping back.
 */
package com.cyvimex.ui.member;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.app.AppApplication;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.main.activity.MainActivity;
import com.cyvimex.ui.member.activity.OrganizingDataActivity;
import com.cyvimex.ui.member.activity.WxLoginActivity;
import com.cyvimex.ui.member.wxbinding.activity.WxBindingActivity;
import com.cyvimex.utils.SerializableMap;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.cyvimex.StandIn.page;
import static com.cyvimex.StandIn.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        main = Robolectric.buildActivity(MainActivity.class, StandIn.launch()).setup().get();
    }

    /**
     * Derives unionid and iconurl from the openid, so profile("wx-new", ...) gives unionid
     * "union-wx-new" and an icon URL ending in "/wx/wx-new.png"; the map is wrapped in a
     * SerializableMap so it can travel in an intent.
     */
    private SerializableMap profile(String openid, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("unionid", "union-" + openid);
        map.put("name", name);
        map.put("iconurl", "http://127.0.0.1/wx/" + openid + ".png");
        SerializableMap serializableMap = new SerializableMap();
        serializableMap.setMap(map);
        return serializableMap;
    }

    /**
     * Walks the "users" array in order, reading each entry's wechat_openid, and returns the uid of
     * the first match, or null when no user carries that openid.
     */
    private String uidOfOpenid(String openid) {
        for (JsonElement u : server.state().getAsJsonArray("users")) {
            if (openid.equals(u.getAsJsonObject().get("wechat_openid").getAsString())) {
                return u.getAsJsonObject().get("uid").getAsString();
            }
        }
        return null;
    }

    @Test
    public void createAnAccountFromTheProfile() throws Exception {
        // startAction only records the intent on main's shadow, so the login activity is built
        // from getNextStartedActivity on the next line.
        WxLoginActivity.startAction(main, profile("wx-new", "微信新人"), false);
        WxLoginActivity wx = Robolectric.buildActivity(WxLoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The nickname field is prefilled from the profile's "name" entry.
        assertEquals("微信新人", ((TextView) wx.findViewById(R.id.ed_wx_username)).getText().toString());
        wx.findViewById(R.id.bt_wx_login).performClick();
        // Login completes asynchronously; peeking leaves the started intent queued so the next
        // line can still take it.
        StandIn.await(() -> shadowOf(wx).peekNextStartedActivity() != null);
        assertEquals(OrganizingDataActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());
        // The user now held by AppApplication must be the account created for this openid.
        assertEquals(AppApplication.getUserItem().getUid(), uidOfOpenid("wx-new"));
    }

    @Test
    public void bindByPasswordAndByPhone() throws Exception {
        WxBindingActivity.startAction(main, profile("wx-z", "张三微信"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        WxBindingActivity binding = Robolectric.buildActivity(WxBindingActivity.class, intent).setup().get();
        // Waits until the binding forms are inflated before looking up fields inside them.
        StandIn.await(() -> binding.findViewById(R.id.ed_phone) != null);
        View page = page(binding, R.id.ed_password);
        type(page, R.id.ed_nickname, "zhangsan");
        type(page, R.id.ed_password, "123456");
        page.findViewById(R.id.bt_binding).performClick();
        StandIn.await(binding::isFinishing);
        // Binding with zhangsan's password attaches the openid to uid 1001.
        assertEquals("1001", uidOfOpenid("wx-z"));

        WxBindingActivity.startAction(main, profile("wx-w", "王五微信"));
        WxBindingActivity byPhone = Robolectric.buildActivity(WxBindingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StandIn.await(() -> byPhone.findViewById(R.id.ed_phone) != null);
        View phonePage = page(byPhone, R.id.ed_phone);
        type(phonePage, R.id.ed_phone, "13800000003");
        // Records the current code before requesting one, so the wait below ends only when a new
        // code is issued, not on one left from an earlier request.
        String earlier = server.codeFor("13800000003");
        phonePage.findViewById(R.id.tv_getcode).performClick();
        StandIn.await(() -> !java.util.Objects.equals(earlier, server.codeFor("13800000003")));
        type(phonePage, R.id.ed_code, server.codeFor("13800000003"));
        StandIn.await(() -> true);
        phonePage.findViewById(R.id.bt_binding).performClick();
        StandIn.await(byPhone::isFinishing);
        // Binding through phone 13800000003 attaches the openid to that phone's account, uid 1003.
        assertEquals("1003", uidOfOpenid("wx-w"));
    }
}
