/*
 * Gson-mapped envelope that tells which payment channels the server offers.
 */
package com.prinoren.sdk.beans;

/**
 * 充值渠道
 */

public class PayConfigBean {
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
        /**
         * A flag missing from the JSON stays false, so an absent channel reads as unavailable.
         */
        private boolean alipay;
        private boolean wxpay;

        public boolean getAlipay() {
            return alipay;
        }

        public boolean getWxpay() {
            return wxpay;
        }
    }
}
