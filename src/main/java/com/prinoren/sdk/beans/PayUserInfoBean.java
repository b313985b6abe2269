/*
 * Gson-mapped envelope for the user's available balance, which is kept as a string rather than a
 * number.
 */
package com.prinoren.sdk.beans;

/**
 * 可用余额
 */

public class PayUserInfoBean {
    private int code;
    private Data data;
    private String message;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
