package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the Alipay SDK's PayTask (not served; no real payment happens): every
 * payment answers "6001" (cancelled by the user). Only a test's own call to
 * answerNextPaymentAsPaid() makes the next payment answer "9000" (paid).
 */
public class PayTask {

    private static volatile boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** 仅供测试：下一次支付答复已支付 */
    public static void answerNextPaymentAsPaid() {
        nextPaid = true;
    }

    /**
     * Returns at once; the real call blocks while paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (nextPaid) {
            nextPaid = false;
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "支付成功");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
