/*
 * Tests the wallet account screens: binding payout accounts with an SMS code and seeing the bound
 * account masked on the withdrawal result, changing the wallet phone with a code, and how a failed
 * token request and a wrong code are shown. Each test calls openWallet first, which starts the
 * server, logs in and waits until WalletActivity has loaded the wallet into AppApplication. type
 * fills a field and next waits for and takes the next started intent. Checks read toasts,
 * AppApplication's wallet item and the texts on PaySuccessActivity.
 */
package com.cyvimex.ui.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.app.AppApplication;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.wallet.activity.BindingWalletActivity;
import com.cyvimex.ui.wallet.activity.OpenWalletActivity;
import com.cyvimex.ui.wallet.activity.PaySuccessActivity;
import com.cyvimex.ui.wallet.activity.WalletActivity;
import com.cyvimex.ui.wallet.activity.WithdrawalsActivcity;
import com.ethanco.lib.PasswordInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletBindingTest {
    private StandInServer server;

    private void openWallet(String username, String password) throws Exception {
        server = StandIn.start();
        StandIn.launch();
        StandIn.login(username, password);
        Robolectric.buildActivity(WalletActivity.class).setup();
        StandIn.await(() -> AppApplication.getWalletItem() != null);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for an intent to be started and then takes it off the shadow's queue.
     */
    private static Intent next(Activity activity) throws Exception {
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bindTheAccountsWithACodeAndTheWithdrawalShowsThem() throws Exception {
        openWallet("zhangsan", "123456");
        BindingWalletActivity binding = Robolectric.buildActivity(BindingWalletActivity.class).setup().get();
        type(binding, R.id.ed_alipay, "pay-zhang@example.com");
        type(binding, R.id.ed_wepurse, "wx-zhang-2");
        // The code 000000 is rejected, and the wallet item keeps its old alipay account.
        type(binding, R.id.ed_code, "000000");
        binding.findViewById(R.id.bt_submit).performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("zhangsan@example.com", AppApplication.getWalletItem().getAlipay());

        // Records the current code for zhangsan's phone so the wait below ends only when a new
        // code has been issued.
        String earlier = server.codeFor("13800000001");
        binding.findViewById(R.id.tv_getcode).performClick();
        StandIn.await(() -> !java.util.Objects.equals(earlier, server.codeFor("13800000001")));
        type(binding, R.id.ed_code, server.codeFor("13800000001"));
        binding.findViewById(R.id.bt_submit).performClick();
        StandIn.await(binding::isFinishing);
        assertEquals("pay-zhang@example.com", AppApplication.getWalletItem().getAlipay());

        WithdrawalsActivcity withdraw = Robolectric.buildActivity(WithdrawalsActivcity.class).setup().get();
        // Withdrawing 10 opens a password dialog; entering the six-digit password into its
        // PasswordInput starts the success page.
        type(withdraw, R.id.price_pay, "10");
        withdraw.findViewById(R.id.bt_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StandIn.find(dialog.getWindow().getDecorView(), PasswordInput.class).setText("123456");
        Intent success = next(withdraw);
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        assertEquals("提现账号：　**ay-zhang@example.com", ((TextView) page.findViewById(R.id.account)).getText().toString());
    }

    @Test
    public void changeThePhoneWithACode() throws Exception {
        openWallet("wangwu", "111111");
        OpenWalletActivity change = Robolectric.buildActivity(OpenWalletActivity.class).setup().get();
        // Waits for the wallet head to load before the form is filled.
        StandIn.await(() -> AppApplication.getWalletHead() != null);
        type(change, R.id.ed_phone, "13955556666");
        change.findViewById(R.id.tv_getcode).performClick();
        StandIn.await(() -> server.codeFor("13955556666") != null);
        type(change, R.id.ed_code, server.codeFor("13955556666"));
        change.findViewById(R.id.bt_submit).performClick();
        StandIn.await(change::isFinishing);
        // After the code is accepted, the wallet item holds the new phone.
        assertEquals("13955556666", AppApplication.getWalletItem().getPhone());

        PaySuccessActivity.startAction(change, "5.00", "支付宝", true, null);
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, next(change)).setup().get();
        // The phone is shown with its middle four digits masked: 13955556666 becomes 139****6666.
        assertTrue(((TextView) page.findViewById(R.id.account)).getText().toString().endsWith("139****6666"));
    }

    @Test
    public void aFailedTokenAndAWrongCodeAreShownOnThePhoneChange() throws Exception {
        openWallet("wangwu", "111111");
        // Makes oauth/token requests fail, so opening the phone-change page shows the "503" toast.
        server.failNext(7, "oauth/token");
        OpenWalletActivity change = Robolectric.buildActivity(OpenWalletActivity.class).setup().get();
        StandIn.await(() -> "503".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.ed_phone, "13800000003");
        type(change, R.id.ed_code, "000000");
        change.findViewById(R.id.bt_submit).performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code only shows a toast; the page stays open.
        assertTrue(!change.isFinishing());
    }
}
