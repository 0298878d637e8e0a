// Stand-in for the Alipay PayTask (payment service not rebuilt): answers unpaid (6001) unless a test's own call to answerPaidForTest(true) sets it; then it posts the trade notice to the order's notify_url and answers 9000.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    /**
     * The activity is ignored here, while the real PayTask uses it to open the Alipay payment
     * screen.
     */
    public PayTask(Activity activity) {
    }

    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * The real SDK's Alipay server sends the trade notice, but this stub posts it to notify_url
     * itself and blocks the caller while doing so; isShowPayLoading is ignored.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (!paid) return "resultStatus={6001};memo={用户取消};result={}";
        Map<String, String> order = parse(orderInfo);
        String tradeNo = value(order, "out_trade_no");
        String amount = value(order, "total_amount");
        String notifyUrl = order.get("notify_url");
        if (notifyUrl != null && !notifyUrl.isEmpty()) {
            try {
                String body = "out_trade_no=" + enc(tradeNo) + "&total_amount=" + enc(amount)
                        + "&trade_status=TRADE_SUCCESS";
                HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
                try {
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    byte[] bytes = body.getBytes("UTF-8");
                    c.setFixedLengthStreamingMode(bytes.length);
                    OutputStream out = c.getOutputStream();
                    out.write(bytes);
                    out.close();
                    if (c.getResponseCode() != 200) return failed();
                } finally {
                    c.disconnect();
                }
            } catch (IOException | RuntimeException e) {
                return failed();
            }
        }
        return "resultStatus={9000};memo={支付成功};result={out_trade_no=" + tradeNo + "&total_amount=" + amount + "}";
    }

    private static String failed() {
        return "resultStatus={4000};memo={支付失败};result={}";
    }

    private static String value(Map<String, String> m, String k) {
        String v = m.get(k);
        return v == null ? "" : v;
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<String, String>();
        if (s == null) return m;
        for (String part : s.split("&")) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            m.put(dec(part.substring(0, eq)), dec(part.substring(eq + 1)));
        }
        return m;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
