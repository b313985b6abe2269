/*
 * Gson-mapped envelope for a single notice. Its nested Data keeps every field as a string, and
 * Gson fills them by name from the JSON keys.
 */
package com.prinoren.sdk.beans;

/**
 * 公告详情
 */

public class NoticeInfoBean {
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

    /**
     * Data is also the element type of NoticeBean's list, so changing its fields changes both
     * responses.
     */
    public static class Data {
        private String id;
        private String title;
        private String content;
        private String time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
