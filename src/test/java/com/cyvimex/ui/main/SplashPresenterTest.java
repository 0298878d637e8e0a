/*
 * Calls SplashPresenter and SplashModel directly against the server from StandIn.start and records
 * what reaches the view. The presenter is wired by hand: mContext is set first. Then setVM gives
 * it a new SplashModel and a view that appends each bean it receives, or null, to answers.
 * Requests complete asynchronously, so each step waits until answers or errors reaches the
 * expected size before reading the newest entry.
 */
package com.cyvimex.ui.main;

import com.cyvimex.StandIn;
import com.cyvimex.api.Api;
import com.cyvimex.bean.AdvBean;
import com.cyvimex.bean.BootBean;
import com.cyvimex.bean.LiveStartBean;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.ui.main.contract.SplashContract;
import com.cyvimex.ui.main.model.SplashModel;
import com.cyvimex.ui.main.presenter.SplashPresenter;
import com.cyvimex.utils.BaseUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SplashPresenterTest {
    /**
     * Filled in arrival order; each test issues one request at a time, so index n holds the answer
     * to the n-th request.
     */
    private final List<Object> answers = new ArrayList<>();
    private SplashPresenter presenter;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        presenter = new SplashPresenter();
        presenter.mContext = RuntimeEnvironment.getApplication();
        presenter.setVM(new SplashContract.View() {
            public void returnLivedata(LiveStartBean liveStartBean) { answers.add(liveStartBean); }
            public void returnBootdata(BootBean bootBean) { answers.add(bootBean); }
            public void returnMaindata(AdvBean callBean) { answers.add(callBean); }
            public void showLoading(String title) { }
            public void stopLoading() { }
            public void showErrorTip(String msg) { }
        }, new SplashModel());
    }

    @Test
    public void goodAnswersReachTheViewAsBeans() throws Exception {
        presenter.loadbootdataRequest("{}");
        StandIn.await(() -> answers.size() == 1);
        BootBean boot = (BootBean) answers.get(0);
        assertEquals("1", boot.getSetting_Bean().getRegister_phone());
        // The boot answer also sets BaseUtil.headurl, expected as the host followed by 2/.
        assertEquals(System.getProperty("cyvimex.host") + "2/", BaseUtil.headurl);

        presenter.lodeMaindataRequest("{\"type\":\"27\"}");
        StandIn.await(() -> answers.size() == 2);
        List<AdvBean.Adbean> ads = ((AdvBean) answers.get(1)).getList();
        assertEquals(3, ads.size());
        // All three ads carry type 27, so filtering by that type keeps every one.
        assertEquals(3, BaseUtil.getAdvFromType((AdvBean) answers.get(1), "27").size());

        presenter.loadLivedataRequest("{}");
        StandIn.await(() -> answers.size() == 3);
        assertEquals("热门", ((LiveStartBean) answers.get(2)).getData().getKk_cate_info().getCate_name());
    }

    @Test
    public void aFailureGivesTheServersMessageAndTheViewNull() throws Exception {
        List<String> errors = new ArrayList<>();
        // firstStart with an empty request fails, and the subscriber gets the server's message
        // rather than next.
        new SplashModel().firstStart("{}").subscribe(subscriber(errors));
        StandIn.await(() -> errors.size() == 1);
        assertEquals("缺少设备号", errors.get(0));

        presenter.lodeMaindataRequest("not json");
        StandIn.await(() -> answers.size() == 1);
        // An unparsable request still reaches the view, as a null bean.
        assertNull(answers.get(0));
    }

    @Test
    public void aWalletRequestWithoutTokenFailsWith401() throws Exception {
        List<String> errors = new ArrayList<>();
        // No login token is held, so the wallet call fails and handleResult passes on 401 as the
        // message.
        Api.getWallDefault(7).getWalletinfo("{}").compose(RxHelper.handleResult()).subscribe(subscriber(errors));
        StandIn.await(() -> errors.size() == 1);
        assertEquals("401", errors.get(0));
    }

    private <T> RxSubscriber<T> subscriber(final List<String> errors) {
        // Successes are recorded as next in the same list, so an unexpected success shows up in
        // the assertion rather than as a timeout.
        return new RxSubscriber<T>(RuntimeEnvironment.getApplication(), false) {
            protected void _onNext(T t) { errors.add("next"); }
            protected void _onError(String message) { errors.add(message); }
        };
    }
}
