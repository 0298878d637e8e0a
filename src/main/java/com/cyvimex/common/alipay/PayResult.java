/*
 * Splits an Alipay result string on semicolons and copies the text between the braces of the
 * resultStatus, result and memo parts into fields. toString rebuilds the same format.
 */
package com.cyvimex.common.alipay;

/**
 * 支付宝返回的结果串：resultStatus={9000};result={...};memo={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            // A null input leaves all three fields null.
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested first, because any part that starts with resultStatus
            // also starts with result.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    private static String value(String part, String key) {
        String prefix = key + "={";
        // Takes the text after key={ up to the last }. For result={abc} the prefix is 8 characters
        // long, so substring(8, 11) gives abc.
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
