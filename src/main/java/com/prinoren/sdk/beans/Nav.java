/*
 * Describes a page navigation request. It is built with NavBuilder, and RealNameFragment
 * serializes it to JSON for the EventBus.
 */
package com.prinoren.sdk.beans;

/**
 * 页面跳转: 标题, 页面编码, 能否返回
 */

public class Nav {
    private String title;
    private String code;
    /**
     * Defaults to true, so a Nav allows going back unless setBack(false) is called.
     */
    private boolean back = true;
    private String o;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public boolean isBack() {
        return back;
    }

    public String getO() {
        return o;
    }

    public static class NavBuilder {
        /**
         * The builder fills one Nav, and build returns that same instance. Calling a setter after
         * build therefore changes the Nav that was already returned.
         */
        private final Nav nav = new Nav();

        public NavBuilder(String title, String code) {
            nav.title = title;
            nav.code = code;
        }

        public NavBuilder setBack(boolean back) {
            nav.back = back;
            return this;
        }

        public NavBuilder setO(String o) {
            nav.o = o;
            return this;
        }

        public Nav build() {
            return nav;
        }
    }
}
