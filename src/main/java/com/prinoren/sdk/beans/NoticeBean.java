/*
 * Gson-mapped notice list envelope. Each item reuses the NoticeInfoBean.Data shape, so the list
 * and the detail share one field set.
 */
package com.prinoren.sdk.beans;

import java.util.List;

/**
 * 公告列表
 */

public class NoticeBean {
    private int code;
    private List<NoticeInfoBean.Data> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<NoticeInfoBean.Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
