/*
 * Drives the wallet activities under Robolectric and checks two sides of each action: what the app
 * shows or starts, and what the JSON from server.state() holds afterwards. Before every test,
 * setUp takes the server from StandIn.start, launches, logs in, clears the wallet head and item in
 * AppApplication, and waits until a WalletActivity shows the same balance as the server's wallet
 * entry. Tests press views by id and wait through StandIn.await. They read results through next
 * for started activities, through the shadow dialogs, and through the wallets and orders arrays.
 * tearDown switches off the paid answer that one test gives PayTask.
 */
package com.cyvimex.ui.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyvimex.StandIn;
import com.cyvimex.app.AppApplication;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.ui.wallet.activity.CastplatActivity;
import com.cyvimex.ui.wallet.activity.ConsumptionInfoActivity;
import com.cyvimex.ui.wallet.activity.EdpwdActivity;
import com.cyvimex.ui.wallet.activity.PaySuccessActivity;
import com.cyvimex.ui.wallet.activity.RechargeActivity;
import com.cyvimex.ui.wallet.activity.TranrecordActivity;
import com.cyvimex.ui.wallet.activity.WalletActivity;
import com.cyvimex.ui.wallet.activity.WithdrawalsActivcity;
import com.cyvimex.ui.wallet.bean.Castplatbean;
import com.ethanco.lib.PasswordInput;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Set again in every setUp; wallet and serverBalance read its state.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.launch();
        StandIn.login("zhangsan", "123456");
        AppApplication.setWalletHead(null, 0);
        AppApplication.setWalletItem(null);
        TextView balance = (TextView) Robolectric.buildActivity(WalletActivity.class).setup().get().findViewById(R.id.balance);
        // Compares strings, so the test starts only once the screen shows exactly the server's
        // text; a number written another way, such as 10.0 against 10, would not match.
        StandIn.await(() -> balance.getText().toString().equals(wallet("zhangsan").get("balance").getAsString()));
    }

    @After
    public void tearDown() {
        // alipayRechargeUnpaidThenPaid sets this to true; turning it off after each test keeps
        // that answer from reaching later tests.
        PayTask.answerPaidForTest(false);
    }

    /**
     * Linear search of the wallets array by username; gives null when none matches, and the
     * chained get calls in callers would then throw NullPointerException.
     */
    private JsonObject wallet(String username) {
        for (JsonElement w : server.state().getAsJsonArray("wallets")) {
            if (username.equals(w.getAsJsonObject().get("username").getAsString())) {
                return w.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Parsed from the string form of the first user's balance; callers compare it with a 0.001
     * tolerance, e.g. against before + 5.
     */
    private double serverBalance() {
        return Double.parseDouble(wallet("zhangsan").get("balance").getAsString());
    }

    /**
     * peekNextStartedActivity only looks, so the wait leaves the intent in place;
     * getNextStartedActivity then removes it, so a second call waits for the following start.
     */
    private static Intent next(Activity activity) throws Exception {
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Asserts that the newest dialog is showing, so the test fails at once if no pay-password
     * dialog is open.
     */
    private static void typePayPassword(String pwd) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        PasswordInput input = StandIn.find(dialog.getWindow().getDecorView(), PasswordInput.class);
        input.setText(pwd);
    }

    @Test
    public void alipayRechargeUnpaidThenPaid() throws Exception {
        // Order count before the click, 0 while the state has no orders key, matching the has()
        // check in the wait below.
        int orders = server.state().has("orders") ? server.state().getAsJsonArray("orders").size() : 0;
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        recharge.findViewById(R.id.bt_pay).performClick();
        StandIn.await(() -> server.state().has("orders") && server.state().getAsJsonArray("orders").size() == orders + 1);
        // The order is on the server before the app handles the unpaid result, so the test sleeps
        // 300 ms and awaits once more before asserting that nothing was started.
        Thread.sleep(300);
        StandIn.await(() -> true);
        assertNull(shadowOf(recharge).peekNextStartedActivity());

        double before = serverBalance();
        PayTask.answerPaidForTest(true);
        RechargeActivity paid = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        paid.findViewById(R.id.bt_pay).performClick();
        Intent success = next(paid);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // No amount is typed, yet the price is 5.00, so the server balance and the cached wallet
        // item must both rise by exactly 5, e.g. 100 becomes 105.
        assertEquals("5.00", success.getStringExtra("price"));
        assertEquals(before + 5, serverBalance(), 0.001);
        assertEquals(before + 5, Double.parseDouble(AppApplication.getWalletItem().getBalance()), 0.001);
    }

    @Test
    public void weChatRechargeOpensThePaymentPage() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // rd1 picks the other payment choice; a ThreadInfoActivity must open with a url containing
        // wxpay/page.
        recharge.findViewById(R.id.rd1).performClick();
        recharge.findViewById(R.id.bt_pay).performClick();
        Intent page = next(recharge);
        assertEquals(ThreadInfoActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("wxpay/page"));
    }

    @Test
    public void anExpiredTokenIsFetchedAgainAndTheOrderRetried() throws Exception {
        // Must be non-null here or head.equals below throws, so setUp has to leave a wallet head
        // in place.
        String head = AppApplication.getWalletHead();
        server.expireTokens();
        int orders = server.state().has("orders") ? server.state().getAsJsonArray("orders").size() : 0;
        Robolectric.buildActivity(RechargeActivity.class).setup().get().findViewById(R.id.bt_pay).performClick();
        StandIn.await(() -> server.state().has("orders") && server.state().getAsJsonArray("orders").size() == orders + 1);
        // The new order above shows the request went through after expiry; a changed head shows
        // the token was fetched again.
        assertTrue(!head.equals(AppApplication.getWalletHead()));
    }

    @Test
    public void withdrawWithTheRightAndAWrongPayPassword() throws Exception {
        double before = serverBalance();
        WithdrawalsActivcity withdraw = Robolectric.buildActivity(WithdrawalsActivcity.class).setup().get();
        ((EditText) withdraw.findViewById(R.id.price_pay)).setText("20");
        withdraw.findViewById(R.id.bt_pay).performClick();
        // Wrong password first: the alert below must appear and the server balance must stay at
        // before.
        typePayPassword("000000");
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付密码错误", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> !alert.isShowing());
        assertEquals(before, serverBalance(), 0.001);

        typePayPassword("123456");
        Intent success = next(withdraw);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The right password then takes off the 20 typed above, e.g. 100 becomes 80.
        assertEquals(before - 20, serverBalance(), 0.001);
    }

    @Test
    public void aClearedOrLonePointAmountTurnsThePayButtonOff() throws Exception {
        WithdrawalsActivcity withdraw = Robolectric.buildActivity(WithdrawalsActivcity.class).setup().get();
        EditText amount = (EditText) withdraw.findViewById(R.id.price_pay);
        amount.setText("20");
        // Each check follows setText with no wait, so the enabled state must change during setText
        // itself.
        assertTrue(withdraw.findViewById(R.id.bt_pay).isEnabled());
        amount.setText("");
        assertTrue(!withdraw.findViewById(R.id.bt_pay).isEnabled());
        amount.setText(".");
        assertTrue(!withdraw.findViewById(R.id.bt_pay).isEnabled());
    }

    @Test
    public void anAmountUnderTheDrawLimitIsRefusedBeforeAnyRequest() throws Exception {
        double before = serverBalance();
        WithdrawalsActivcity withdraw = Robolectric.buildActivity(WithdrawalsActivcity.class).setup().get();
        ((EditText) withdraw.findViewById(R.id.price_pay)).setText("5");
        withdraw.findViewById(R.id.bt_pay).performClick();
        // Read with no wait, so the alert must appear during performClick, before any request; the
        // balance stays the same.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提现金额小于最小提现金额10元", shadowOf(alert).getMessage().toString());
        assertEquals(before, serverBalance(), 0.001);
    }

    @Test
    public void setThePayPassword() throws Exception {
        // Switches to a second user and clears only the wallet head, then waits for that user's
        // balance before setting a pay password.
        StandIn.login("wangwu", "111111");
        AppApplication.setWalletHead(null, 0);
        TextView balance = (TextView) Robolectric.buildActivity(WalletActivity.class).setup().get().findViewById(R.id.balance);
        StandIn.await(() -> balance.getText().toString().equals(wallet("wangwu").get("balance").getAsString()));
        EdpwdActivity edpwd = Robolectric.buildActivity(EdpwdActivity.class).setup().get();
        ((EditText) edpwd.findViewById(R.id.ed_paypwd)).setText("246810");
        ((EditText) edpwd.findViewById(R.id.ed_paypwd_again)).setText("246810");
        edpwd.findViewById(R.id.bt_submit).performClick();
        StandIn.await(edpwd::isFinishing);
        // The activity finishing marks success; the server's wallet entry must then hold the
        // password exactly as typed.
        assertEquals("246810", wallet("wangwu").get("paypwd").getAsString());
    }

    @Test
    public void aMonthOfTransactionsAnotherMonthAndARecordsDetail() throws Exception {
        TranrecordActivity records = Robolectric.buildActivity(TranrecordActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) records.findViewById(R.id.recyclerview);
        StandIn.await(() -> list.getAdapter() != null);
        records.commonTitleBar.image_right.performClick();
        // Opens the month picker, then calls the date callback directly; the month passed counts
        // from 0, so index 10 must show as month 11, with three rows.
        records.onDateSet(null, 2026, 10, 1);
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        // findViewById on the list returns the first match in its views.
        assertEquals("2026-11", ((TextView) list.findViewById(R.id.tran_month)).getText().toString());
        StandIn.tapRow(list, R.id.tran_typename);
        assertEquals(ConsumptionInfoActivity.class.getName(), next(records).getComponent().getClassName());
    }

    @Test
    public void aLiveOrderIsPaidFromTheWallet() throws Exception {
        List<Object> paid = new ArrayList<>();
        // Collects every PAYSUCCESS event; paid.get(0) throws if none arrived, and the first must
        // be true.
        new RxManager().on("PAYSUCCESS", paid::add);
        double before = serverBalance();
        Castplatbean order = new Castplatbean();
        order.setMoney("8");
        // nanoTime gives each run its own trade number.
        order.setOuttradeno("KK" + System.nanoTime());
        order.setOuttradetitle("直播充值");
        order.setName("主播");
        CastplatActivity cast = Robolectric.buildActivity(CastplatActivity.class,
                new Intent(RuntimeEnvironmentHolder.app(), CastplatActivity.class).putExtra("bean", order)).setup().get();
        cast.findViewById(R.id.bt_cast).performClick();
        typePayPassword("123456");
        StandIn.await(cast::isFinishing);
        assertEquals(true, paid.get(0));
        // The wallet pays the order's 8, e.g. 100 becomes 92.
        assertEquals(before - 8, serverBalance(), 0.001);
    }

    /**
     * Gives Robolectric's application as the Context for the CastplatActivity Intent.
     */
    private static class RuntimeEnvironmentHolder {
        static android.content.Context app() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
