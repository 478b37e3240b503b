/*
 * Built once from the map the Alipay SDK returns. Every field is set only in the constructor and
 * read through getters. Keys in result other than result_code and auth_code are ignored.
 */
package com.melnovex.android.minyihelp.paymodel;

import java.util.Map;

/**
 * 支付宝授权结果；resultCode 和 authCode 取自 result 字符串（"k=v&k2=v2"）
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // result must be present, because a null value throws NullPointerException at split.
        for (String pair : result.split("&")) {
            // Only the first '=' splits the pair, so a value may itself contain '='. Pairs with no
            // '=' are skipped. If a key repeats, its last value wins.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // With removeBrackets, auth_code={abc} yields abc; a value without braces is kept as
            // it is.
            if (removeBrackets && value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
