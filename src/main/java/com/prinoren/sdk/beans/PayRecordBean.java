/*
 * Gson-mapped envelope holding the list of recharge records. Each record keeps its order id,
 * amount, type and time as strings, plus an int status.
 */
package com.prinoren.sdk.beans;

import java.util.List;

/**
 * 充值记录
 */

public class PayRecordBean {
    private int code;
    private List<Data> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class Data {
        /**
         * The snake-case names match the JSON keys, because Gson maps fields by name; renaming a
         * field breaks its mapping.
         */
        private String order_id;
        private String money;
        private String type;
        /**
         * 0 未支付, 1 已支付
         */
        private int status;
        private String time;

        public String getOrder_id() {
            return order_id;
        }

        public String getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
