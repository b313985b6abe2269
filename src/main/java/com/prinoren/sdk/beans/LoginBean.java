/*
 * Holds the login response: a code, a message, a juliang code and a Data part with verification
 * flags and sdk_token. Because code and juliang are Integers, a missing key gives null, and
 * unboxing it, as in getCode() == 1, throws a NullPointerException.
 */
package com.prinoren.sdk.beans;

import java.io.Serializable;

/**
 * 登录返回
 */

public class LoginBean implements Serializable{

    /**
     * code
     */
    private Integer code;
    /**
     * data
     */
    private Data data;
    /**
     * juliang
     */
    private Integer juliang;
    /**
     * message
     */
    private String message;

    /**
     * getter
     */
    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * The getter name differs from the field, but a reader that maps by field name matches the key
     * juliang.
     */
    public Integer getJuLiangCode() {
        return juliang;
    }

    public String getMessage() {
        return message;
    }

    /**
     * setter
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setJuLiangCode(Integer juliang) {
        this.juliang = juliang;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Data
     */
    public static class Data implements Serializable{

        /**
         * 是否实名
         */
        private int idcard_verify;

        private Boolean is_mobile;

        /**
         * noReg has a getter and no setter, so it can only be filled by reflection, and it is null
         * when absent.
         */
        private Boolean noReg;

        private String sdk_token;

        /**
         * getter
         */

        public int getIdcard_verify() {
            return idcard_verify;
        }

        public Boolean getIs_mobile() {
            return is_mobile;
        }

        public Boolean getNoReg() {
            return noReg;
        }

        public String getSdk_token() {
            return sdk_token;
        }

        /**
         * setter
         */

        public void setIdcard_verify(int idcard_verify) {
            this.idcard_verify = idcard_verify;
        }

        public void setIs_mobile(Boolean is_mobile) {
            this.is_mobile = is_mobile;
        }

        public void setSdk_token(String sdk_token) {
            this.sdk_token = sdk_token;
        }

    }

}
