/*
 * Exercises the membership card screens and the merchant login under Robolectric. card() logs a
 * user in, opens FivemainActivity, waits for its intro text and follows the card button into
 * CardrightsActivity. It returns the ActivityController so tests can pause and resume that screen.
 * pager() and page() pick the consumption or purchase list out of the card screen's ViewPager, and
 * next() turns each recorded activity start into the intent for the next screen. Payment answers
 * depend on StandInServer.answerPaidForTest, and expiry checks compare screen text with the end
 * field in the server state's cards array.
 */
package com.cyvimex.ui.fivecard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvimex.StandIn;
import com.cyvimex.bean.CardInfo;
import com.cyvimex.server.StandInServer;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.fivecard.activity.CardrightsActivity;
import com.cyvimex.ui.fivecard.activity.EdiytPwdActivity;
import com.cyvimex.ui.fivecard.activity.FiveAgreementActivity;
import com.cyvimex.ui.fivecard.activity.FiveBuyActivity;
import com.cyvimex.ui.fivecard.activity.FivemainActivity;
import com.cyvimex.ui.fivecard.activity.MerchantLoginActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        StandIn.launch();
    }

    @After
    public void tearDown() {
        // Runs after every test, so a test that made payments succeed does not leave that setting
        // on for the next one.
        StandInServer.answerPaidForTest(false);
    }

    /**
     * peek leaves the recorded start in place while polling; getNextStartedActivity then removes
     * it, so each start is consumed once and a second call waits for a new one.
     */
    private static Intent next(Activity activity) throws Exception {
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The consumption list (1) or the purchase list (2) of the card screen. */
    private static RecyclerView page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(R.id.myListView);
            // The consumption list is the one whose subtree holds card_cast: position 1 wants that
            // list, any other position wants an attached list without it. Returns null if no
            // attached page matches.
            if (list != null && (list.findViewById(R.id.card_cast) != null) == (position == 1)) {
                return list;
            }
        }
        return null;
    }

    private static ViewPager pager(CardrightsActivity card) throws Exception {
        ViewPager pager = (ViewPager) card.findViewById(R.id.vp);
        // Selecting item 2 and waiting for three attached children makes both lists present as
        // children for page() to search.
        pager.setCurrentItem(2);
        StandIn.await(() -> pager.getChildCount() == 3);
        return pager;
    }

    private ActivityController<CardrightsActivity> card() throws Exception {
        return card("zhangsan", "123456");
    }

    private ActivityController<CardrightsActivity> card(String username, String password) throws Exception {
        StandIn.login(username, password);
        FivemainActivity main = Robolectric.buildActivity(FivemainActivity.class).setup().get();
        TextView intro = (TextView) main.findViewById(R.id.five_intro);
        // The intro text is awaited so the main screen has finished loading before the card button
        // is clicked.
        StandIn.await(() -> intro.getText().length() > 0);
        main.findViewById(R.id.bt_card).performClick();
        // setup() without get() hands back the controller, which the renewal tests use for pause
        // and resume.
        return Robolectric.buildActivity(CardrightsActivity.class, next(main)).setup();
    }

    @Test
    public void theCardShowsRightsRecordsWithTheSavingPurchasesAndRules() throws Exception {
        CardrightsActivity card = card().get();
        ViewPager pager = pager(card);
        assertEquals("开通会员卡，享受合作商户九折优惠", ((TextView) card.findViewById(R.id.open_info)).getText().toString());
        // The consumption list holds one row besides the three records (1 + 3), and the summed
        // saving shows as 11.90.
        StandIn.await(() -> page(pager, 1).getAdapter().getItemCount() == 1 + 3);
        assertEquals("累计节省11.90元", ((TextView) card.findViewById(R.id.card_cast)).getText().toString());
        StandIn.await(() -> page(pager, 2).getAdapter().getItemCount() > 0);

        card.findViewById(R.id.card_agreement).performClick();
        FiveAgreementActivity rules = Robolectric.buildActivity(FiveAgreementActivity.class, next(card)).setup().get();
        // The rules page must show exactly the rules of the CardInfo handed to the card screen as
        // the ibean extra.
        assertEquals(((CardInfo) card.getIntent().getSerializableExtra("ibean")).getRules(),
                ((TextView) rules.findViewById(R.id.five_text)).getText().toString());
    }

    @Test
    public void renewingTwiceKeepsTheServersExpiryAndListsThePurchases() throws Exception {
        ActivityController<CardrightsActivity> controller = card();
        CardrightsActivity card = controller.get();
        ViewPager pager = pager(card);
        StandIn.await(() -> page(pager, 2).getAdapter().getItemCount() > 0);
        // Purchase count before any buying, the base for the final check.
        int purchases = page(pager, 2).getAdapter().getItemCount();

        card.findViewById(R.id.sure).performClick();
        FiveBuyActivity unpaid = Robolectric.buildActivity(FiveBuyActivity.class, next(card)).setup().get();
        unpaid.findViewById(R.id.bt_buy).performClick();
        // With answerPaidForTest still false the order is reported unpaid, a toast appears and the
        // buy screen stays open; this attempt adds no purchase row.
        StandIn.await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!unpaid.isFinishing());
        StandInServer.answerPaidForTest(true);
        String shown = null;
        // days holds radio button ids for the 90- and 365-day terms, not day counts.
        for (int days : new int[] {R.id.rb_90, R.id.rb_365}) {
            card.findViewById(R.id.sure).performClick();
            FiveBuyActivity buy = Robolectric.buildActivity(FiveBuyActivity.class, next(card)).setup().get();
            // On the second pass the buy screen must already show the expiry that the card screen
            // showed after the first purchase.
            if (shown != null) {
                assertEquals("有效期至" + shown, ((TextView) buy.findViewById(R.id.five_level)).getText().toString());
            }
            ((RadioButton) buy.findViewById(days)).setChecked(true);
            buy.findViewById(R.id.bt_buy).performClick();
            StandIn.await(buy::isFinishing);
            // The card screen is paused and resumed before its expiry text is read and compared
            // with the server's value.
            controller.pause().resume();
            // The server's end is in seconds, so it is multiplied by 1000 for Date and formatted
            // in the default time zone with the screen's pattern.
            shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(serverEnd() * 1000));
            assertEquals("（有效期至" + shown + "）", ((TextView) card.findViewById(R.id.open_type_thime)).getText().toString());
        }
        // Two paid purchases add two rows; the unpaid attempt adds none.
        StandIn.await(() -> page(pager, 2).getAdapter().getItemCount() == purchases + 2);
    }

    @Test
    public void aNewCardShowsItsExpiryAndPurchaseAndIsRenewedNext() throws Exception {
        // Payments succeed from the start for this user, whose card record is looked up below as
        // uid 1003.
        StandInServer.answerPaidForTest(true);
        ActivityController<CardrightsActivity> controller = card("wangwu", "111111");
        CardrightsActivity card = controller.get();
        ViewPager pager = pager(card);
        card.findViewById(R.id.sure).performClick();
        FiveBuyActivity buy = Robolectric.buildActivity(FiveBuyActivity.class, next(card)).setup().get();
        buy.findViewById(R.id.bt_buy).performClick();
        StandIn.await(buy::isFinishing);
        controller.pause().resume();
        String shown = ((TextView) card.findViewById(R.id.open_type_thime)).getText().toString();
        // SimpleDateFormat treats only ASCII letters as pattern letters, so the Chinese text and
        // full-width brackets act as literals; dividing by 1000 turns milliseconds into the
        // seconds the server stores.
        long end = new SimpleDateFormat("（有效期至yyyy-MM-dd HH:mm:ss）").parse(shown).getTime() / 1000;
        // A delta of 2 lets the parsed time differ from the server's end by up to two seconds.
        assertEquals(serverEnd("1003"), end, 2);
        // A new card has exactly one purchase, the one just made.
        StandIn.await(() -> page(pager, 2).getAdapter().getItemCount() == 1);
        card.findViewById(R.id.sure).performClick();
        FiveBuyActivity renew = Robolectric.buildActivity(FiveBuyActivity.class, next(card)).setup().get();
        // substring(5, length - 1) drops the five leading characters （有效期至 and the closing ）,
        // leaving the date-time that the renew screen must show after its own prefix.
        assertEquals("有效期至" + shown.substring(5, shown.length() - 1),
                ((TextView) renew.findViewById(R.id.five_level)).getText().toString());
    }

    /**
     * End of uid 1001's card, the one the zhangsan login renews above.
     */
    private long serverEnd() {
        return serverEnd("1001");
    }

    /**
     * Scans cards for the uid and returns its end in seconds; returns 0 when the uid has no card.
     */
    private long serverEnd(String uid) {
        for (JsonElement c : server.state().getAsJsonArray("cards")) {
            if (uid.equals(c.getAsJsonObject().get("uid").getAsString())) {
                return c.getAsJsonObject().get("end").getAsLong();
            }
        }
        return 0;
    }

    @Test
    public void aMerchantLogsInAndChangesThePassword() throws Exception {
        MerchantLoginActivity login = Robolectric.buildActivity(MerchantLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_merchant)).setText("shop02");
        ((EditText) login.findViewById(R.id.ed_merchant_pwd)).setText("666666");
        login.findViewById(R.id.bt_merchant_login).performClick();
        EdiytPwdActivity edit = Robolectric.buildActivity(EdiytPwdActivity.class, next(login)).setup().get();
        ((EditText) edit.findViewById(R.id.old_pwd)).setText("666666");
        ((EditText) edit.findViewById(R.id.new_pwd)).setText("777777");
        ((EditText) edit.findViewById(R.id.new_pwd2)).setText("777778");
        // The two new passwords differ in their last digit, so the screen must refuse with an
        // alert and leave the server's password unchanged.
        edit.findViewById(R.id.sure).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("两次输入密码不相同，请重新输入！", shadowOf(alert).getMessage().toString());
        // Checked on the JSON text of the whole state, not on a single merchant record.
        assertTrue(server.state().toString().contains("\"password\":\"666666\""));

        alert.dismiss();
        // The alert is dismissed and await runs once before the second attempt.
        StandIn.await(() -> true);
        ((EditText) edit.findViewById(R.id.new_pwd2)).setText("777777");
        edit.findViewById(R.id.sure).performClick();
        // The success message comes later, so await polls the latest alert's message;
        // String.valueOf turns a null message into the text "null" instead of throwing.
        StandIn.await(() -> "提交成功！".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(server.state().toString().contains("\"password\":\"777777\""));
    }
}
