// Stand-in for Alipay's PayTask (com.alipay.sdk): billing is not reachable here, so every payment
// answers unpaid (resultStatus "6001", cancelled by the user). Only a test's own call may set
// resultStatus to "9000"; the app still confirms any payment with its server.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static volatile String resultStatus = "6001";

    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
