/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk): billing is not rebuilt, so payV2 answers
 * every order as unpaid (resultStatus "6001", the payer cancelled). Only tests call
 * setPaidForTest(true), to make it answer paid (resultStatus "9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean sPaidForTest;

    public PayTask(Activity activity) {
    }

    /** Called by tests only. */
    public static void setPaidForTest(boolean paid) {
        sPaidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sPaidForTest ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", sPaidForTest ? "" : "用户中途取消");
        return result;
    }
}
