/*
 * Gson-mapped response envelope whose data is a plain string. Gson fills the fields by name, so
 * they must match the JSON keys.
 */
package com.prinoren.sdk.beans;

/**
 * 只返回字符串的结果
 */

public class Code {
    private int code;
    private String data;
    private String message;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
