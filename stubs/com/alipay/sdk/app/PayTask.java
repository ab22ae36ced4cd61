// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android, not served): com.alipay.sdk.app.PayTask.
// Billing: Alipay is not available here, so every payment ends unpaid; it never reports a success.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Pays an order through Alipay. */
public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Returns the payment result; here always a failed (unpaid) one. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay is not available on this device");
        result.put("result", "");
        return result;
    }
}
