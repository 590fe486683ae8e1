/*
 * Copies the three status strings out of a payment SDK result map into read-only fields; a missing
 * key leaves its field null.
 */
package com.gallelia.xt.entity.pay;

import java.util.Map;

// Alipay result holder (resultStatus, result, memo of the SDK's map).
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null rather than throwing.
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
