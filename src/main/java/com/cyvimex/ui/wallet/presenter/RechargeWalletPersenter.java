/*
 * Runs the recharge flow. getOrderRequest fetches an order and, depending on its pay type, either
 * starts Alipay payment or opens ThreadInfoActivity with the order's URL. alPay runs the blocking
 * SDK call on a new thread and posts the raw result to mHandler, which reads the status and
 * reports success to the view. The other two methods fetch wallet info and the payment switch.
 */
package com.cyvimex.ui.wallet.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cyvimex.bean.PaymentSwitchBean;
import com.cyvimex.bean.WalletInfo;
import com.cyvimex.common.alipay.PayResult;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.ui.wallet.bean.WalletOrderInfo;
import com.cyvimex.ui.wallet.contract.RechargeWalletContract;

public class RechargeWalletPersenter extends RechargeWalletContract.Presenter {


    @Override
    public void getOrderRequest(String bind_mobile) {
        mRxManage.add(mModel.getOrder(bind_mobile).subscribe(new RxSubscriber<WalletOrderInfo>(mContext ,true) {
            @Override
            protected void _onNext(WalletOrderInfo bootDetail) {
                // Comparing against the literal means a null pay type matches neither branch; any
                // type other than "1" or "2" does nothing.
                if ("1".equals(bootDetail.getPayType())){
                    // Type "1" hands the order's signed string to the Alipay SDK, and the outcome
                    // arrives later through mHandler.
                    alPay(bootDetail.getSignstr());
                }else if ("2".equals(bootDetail.getPayType())){
                    // Type "2" opens ThreadInfoActivity with the order's URL and then finishes the
                    // current screen, which needs mContext to be an Activity.
                    Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                    intent.putExtra("url", bootDetail.getCfurl());
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }


    /**
     * Tags the message the pay thread posts, so handleMessage can tell the payment result from any
     * other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument constructor, so the handler binds to the Looper of the thread
     * that creates the presenter. Results from the pay thread therefore reach mView and the toasts
     * on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    LogUtils.logd("payResult=="+payResult.toString());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUitl.showShort("支付成功");
                        mView.returnSucess();
                    } else {
                        // Only 9000 notifies the view. 8000 and unlisted statuses only show a
                        // toast, and 6001 shows nothing.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUitl.showShort("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户取消支付，不提示
                        } else {
                            ToastUitl.showShort("支付失败");
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    public void alPay(String sign){

        // PayTask.pay blocks until payment finishes, so it runs on a new thread started on every
        // call, and its result returns through mHandler instead of being used here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) mContext);
                String result = alipay.pay(sign, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void RequestWalletPresenter(String bind_mobile) {
        mRxManage.add(mModel.getWalletinfo(bind_mobile).subscribe(new RxSubscriber<WalletInfo>(mContext ,false) {
            @Override
            protected void _onNext(WalletInfo bean) {
                mView.returnWalletinfo(bean);
            }

            @Override
            protected void _onError(String message) {
                    mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getModeOfPaymentSwitch(String bind_mobile) {
        // The bind_mobile argument is ignored, and the model is always asked with an empty string.
        mRxManage.add(mModel.getModeOfPaymentSwitch("").subscribe(new RxSubscriber<PaymentSwitchBean>(mContext ,true) {
            @Override
            protected void _onNext(PaymentSwitchBean mPaymentSwitchBean) {
                mView.returnModeOfPaymentSwitch(mPaymentSwitchBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
