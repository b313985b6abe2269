/*
 * Holds the game configuration response: a code, a message and a Data object grouping display,
 * login and feature settings, with Ks, Yl and Login as nested groups. The beans are laid out for a
 * reader that matches JSON keys to field names as written, as Gson does with the other response
 * beans, so each field name is also the server's key. A key that is absent leaves the field at its
 * Java default. The split between boxed and primitive types decides what absent means: Boolean and
 * object fields stay null, while int and boolean fields read as 0 and false.
 */
package com.prinoren.sdk.beans;

import java.io.Serializable;

/**
 * 游戏配置
 */

public class Config implements Serializable{

    /**
     * code
     */
    private int code;
    /**
     * data
     */
    private Data data;
    /**
     * message
     */
    private String message;

    /**
     * getter
     */
    public int getCode() {
        // A missing code reads as 0 here rather than null, unlike LoginBean, where code is an
        // Integer.
        return code;
    }

    public Data getData() {
        // Null when the response has no data object; callers must check before reading any
        // setting.
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * setter
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Data
     */
    public static class Data {

        /**
         * android_build
         */
        private String android_build;
        /**
         * appdown
         */
        private String appdown;
        /**
         * appicon
         */
        private String appicon;
        /**
         * buttonbgcolor
         */
        private String buttonbgcolor;
        /**
         * buttonfontcolor
         */
        private String buttonfontcolor;
        /**
         * first_login
         */
        private int first_login;

        /**
         * floatball is a boxed Boolean, so a missing key leaves it null, and a caller that unboxes
         * getFloatball() directly in an if throws; Boolean.TRUE.equals avoids that.
         */
        private Boolean floatball;

        /**
         * floatball_icon has no separate presence flag; it is simply null when the key is missing.
         */
        private String floatball_icon;
        /**
         * gonggao
         */
        private String gonggao;
        /**
         * is_coin
         */
        private Boolean is_coin;

        /**
         * is_juliang
         */
        private boolean is_juliang;

        /**
         * is_yl
         */
        private boolean is_yl;

        /**
         * juliang_appid
         */
        private String juliang_appid;
        /**
         * ks
         */
        private Ks ks;
        /**
         * littlePop
         */
        private int littlePop;
        /**
         * login
         */
        private Login login;

        /**
         * proxy
         */
        private int proxy;

        /**
         * smalluser
         */
        private Boolean smalluser;
        /**
         * tiao_time
         */
        private int tiao_time;
        /**
         * tiaoshi
         */
        private int tiaoshi;
        /**
         * tishi
         */
        private String tishi;
        /**
         * xieyi
         */
        private String xieyi;
        /**
         * yinsi
         */
        private int yinsi;

        /**
         * yl
         */
        private Yl yl;
        /**
         * zhengce
         */
        private String zhengce;
        /**
         * zhiyin
         */
        private String zhiyin;

        /**
         * getter
         */
        public String getAndroid_build() {
            // Returns the string as received; no parsing or validation is done on any Data field.
            return android_build;
        }

        public String getAppdown() {
            return appdown;
        }

        public String getAppicon() {
            return appicon;
        }

        public String getButtonbgcolor() {
            return buttonbgcolor;
        }

        public String getButtonfontcolor() {
            return buttonfontcolor;
        }

        /**
         * first_login is an int, so 0 stands both for a sent 0 and for a missing key.
         */
        public int getFirst_login() {
            return first_login;
        }

        public Boolean getFloatball() {
            return floatball;
        }

        public String getFloatball_icon() {
            return floatball_icon;
        }

        public String getGonggao() {
            return gonggao;
        }

        /**
         * is_coin is boxed like floatball and smalluser, so it can be null, while is_juliang and
         * is_yl are primitive and default to false.
         */
        public Boolean getIs_coin() {
            return is_coin;
        }

        public boolean getIs_juliang() {
            return is_juliang;
        }

        /**
         * juliang_appid has a getter but no setter; a reader that fills fields by reflection, as
         * Gson does, still sets it from the JSON.
         */
        public String getJuliang_appid() {
            return juliang_appid;
        }

        /**
         * Null when the response has no ks object, in which case getKs().getIs_ks() would throw;
         * check the group first.
         */
        public Ks getKs() {
            return ks;
        }

        public int getLittlePop() {
            return littlePop;
        }

        /**
         * Same null rule as getKs: the login group may be null, and each of its flags is a Boolean
         * that may itself be null.
         */
        public Login getLogin() {
            return login;
        }

        public int getProxy() {
            return proxy;
        }

        public Boolean getSmalluser() {
            return smalluser;
        }

        /**
         * tiao_time and tiaoshi are plain ints; a missing key gives 0, and no unit is recorded in
         * this class.
         */
        public int getTiao_time() {
            return tiao_time;
        }

        public int getTiaoshi() {
            return tiaoshi;
        }

        public String getTishi() {
            return tishi;
        }

        public String getXieyi() {
            return xieyi;
        }

        public int getYinsi() {
            return yinsi;
        }

        /**
         * Yl holds its own is_yl Boolean, separate from the primitive is_yl on Data; the two are
         * read through different getters and need not agree.
         */
        public Yl getYl() {
            return yl;
        }

        public String getZhengce() {
            return zhengce;
        }

        public String getZhiyin() {
            return zhiyin;
        }

        /**
         * Data's own is_yl defaults to false when absent, while getYl().getIs_yl() gives null in
         * that case.
         */
        public boolean getIs_yl() {
            return is_yl;
        }

        /**
         * setter
         */
        public void setAndroid_build(String android_build) {
            // Setters write the field without checks; nothing else in Data changes with them.
            this.android_build = android_build;
        }

        public void setAppdown(String appdown) {
            this.appdown = appdown;
        }

        public void setAppicon(String appicon) {
            this.appicon = appicon;
        }

        public void setButtonbgcolor(String buttonbgcolor) {
            this.buttonbgcolor = buttonbgcolor;
        }

        public void setButtonfontcolor(String buttonfontcolor) {
            this.buttonfontcolor = buttonfontcolor;
        }

        public void setFirst_login(int first_login) {
            this.first_login = first_login;
        }

        /**
         * Passing null is allowed and restores the absent-key state for this flag.
         */
        public void setFloatball(Boolean floatball) {
            this.floatball = floatball;
        }

        public void setFloatball_icon(String floatball_icon) {
            this.floatball_icon = floatball_icon;
        }

        public void setGonggao(String gonggao) {
            this.gonggao = gonggao;
        }

        public void setIs_coin(Boolean is_coin) {
            this.is_coin = is_coin;
        }

        public void setIs_juliang(boolean is_juliang) {
            this.is_juliang = is_juliang;
        }

        /**
         * Sets only Data's primitive is_yl; the Yl group's flag is changed with setIs_yl on Yl.
         */
        public void setIs_yl(boolean is_yl) {
            this.is_yl = is_yl;
        }

        public void setKs(Ks ks) {
            this.ks = ks;
        }

        public void setLittlePop(int littlePop) {
            this.littlePop = littlePop;
        }

        public void setLogin(Login login) {
            this.login = login;
        }

        public void setProxy(int proxy) {
            this.proxy = proxy;
        }

        public void setSmalluser(Boolean smalluser) {
            // smalluser also accepts null, which the getter returns unchanged.
            this.smalluser = smalluser;
        }

        public void setTiao_time(int tiao_time) {
            this.tiao_time = tiao_time;
        }

        public void setTiaoshi(int tiaoshi) {
            this.tiaoshi = tiaoshi;
        }

        public void setTishi(String tishi) {
            this.tishi = tishi;
        }

        public void setXieyi(String xieyi) {
            this.xieyi = xieyi;
        }

        public void setYinsi(int yinsi) {
            this.yinsi = yinsi;
        }

        public void setYl(Yl yl) {
            this.yl = yl;
        }

        public void setZhengce(String zhengce) {
            this.zhengce = zhengce;
        }

        public void setZhiyin(String zhiyin) {
            this.zhiyin = zhiyin;
        }

        /**
         * Ks
         */
        public static class Ks implements Serializable{

            /**
             * is_ks
             */
            private Boolean is_ks;
            /**
             * ks_appid
             */
            private String ks_appid;
            /**
             * ks_appname
             */
            private String ks_appname;

            /**
             * getter
             */
            public Boolean getIs_ks() {
                // is_ks is a Boolean, so a ks object without that key gives null, not false.
                return is_ks;
            }

            public String getKs_appid() {
                return ks_appid;
            }

            public String getKs_appname() {
                return ks_appname;
            }

            /**
             * setter
             */
            public void setIs_ks(Boolean is_ks) {
                this.is_ks = is_ks;
            }

            public void setKs_appid(String ks_appid) {
                this.ks_appid = ks_appid;
            }

            public void setKs_appname(String ks_appname) {
                this.ks_appname = ks_appname;
            }

        }

        /**
         * Yl
         */
        public static class Yl implements Serializable{

            /**
             * is_yl
             */
            private Boolean is_yl;
            /**
             * yl_appid
             */
            private String yl_appid;
            /**
             * yl_appkey
             */
            private String yl_appkey;
            /**
             * yl_token
             */
            private String yl_token;

            /**
             * getter
             */
            public Boolean getIs_yl() {
                // Null when the yl object lacks is_yl, whatever Data.getIs_yl() returns.
                return is_yl;
            }

            public String getYl_appid() {
                return yl_appid;
            }

            /**
             * Like the other strings in Yl, returned as received and null when absent.
             */
            public String getYl_appkey() {
                return yl_appkey;
            }

            public String getYl_token() {
                return yl_token;
            }

            /**
             * setter
             */
            public void setIs_yl(Boolean is_yl) {
                this.is_yl = is_yl;
            }

            public void setYl_appid(String yl_appid) {
                this.yl_appid = yl_appid;
            }

            public void setYl_appkey(String yl_appkey) {
                this.yl_appkey = yl_appkey;
            }

            public void setYl_token(String yl_token) {
                this.yl_token = yl_token;
            }

        }

        /**
         * Login
         */
        public static class Login implements Serializable{

            /**
             * app
             */
            private Boolean app;
            /**
             * mobile
             */
            private Boolean mobile;
            /**
             * username
             */
            private Boolean username;

            /**
             * getter
             */
            public Boolean getApp() {
                // Each Login flag is a boxed Boolean, giving three states per option: true, false,
                // or null when the server left it out.
                return app;
            }

            public Boolean getMobile() {
                return mobile;
            }

            public Boolean getUsername() {
                return username;
            }

            /**
             * setter
             */
            public void setApp(Boolean app) {
                this.app = app;
            }

            public void setMobile(Boolean mobile) {
                this.mobile = mobile;
            }

            public void setUsername(Boolean username) {
                this.username = username;
            }

        }

    }

}
