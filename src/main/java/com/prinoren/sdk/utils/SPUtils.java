/*
 * Keeps the SDK's login state and cached device identifiers in one private SharedPreferences file,
 * which every static accessor reads or writes through the shared preferences and editor fields.
 * init must run first: until then both fields are null and any get or put throws a
 * NullPointerException. Each typed accessor pairs a key constant with a default that applies while
 * the key is absent, and every write commits at once. The last-login password and the float-window
 * flag are held only in memory, the latter in AppInfo, so neither survives a process restart.
 */
package com.prinoren.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinoren.sdk.AppInfo;

public class SPUtils {
    /**
     * Set by init and read by every getter; stays null until init is called.
     */
    private static SharedPreferences preferences;
    /**
     * A single editor is reused for all writes, and each put commits immediately, so no edit is
     * left pending between calls.
     */
    private static SharedPreferences.Editor editor;

    /**
     * These key names are public and non-final, so reassigning one changes where later reads and
     * writes go for every caller.
     */
    public static String KYZH_MEMBER = "KYZH_MEMBER";
    public static String KYZH_Account_TOKEN = "KYZH_ACCOUNT_TOKEN";
    public static String KYZH_Auto_Login = "KYZH_AUTO_LOGIN";
    public static String KYZH_Save = "KYZH_SAVE";
    public static String KYZH_FIRSTSHOW = "KYZH_FIRSTSHOW";
    public static String KYZH_FirstStart = "KYZH_FIRSTSTART";
    public static String KYZH_LoginMethod = "KYZH_LOGINMETHOD";
    public static String KYZH_initOaidok = "KYZH_INITOAIDOK";
    public static String KYZH_CPU = "KYZH_CPU";
    public static String KYZH_CPUNum = "KYZH_CPUNUM";
    public static String KYZH_OAID = "KYZH_oaid";
    public static String KYZH_PseudoID = "KYZH_PseudoID";
    public static String KYZH_AndroidID = "KYZH_AndroidID";
    public static String KYZH_APPNAME = "KYZH_APPNAME";
    public static String KYZH_Mac = "KYZH_Mac";
    public static String KYZH_VERSION = "KYZH_VERSION";
    public static String KYZH_LastLoginUser = "KYZH_LASTLOGINUSER";
    public static String KYZH_LastLoginPassword = "KYZH_LASTLOGINPASSWORD";
    public static boolean isBindPhone = false;
    // 上次登录的密码只留在内存中, 不写入存储
    private static String lastLoginPassword = "";




    /**
     * 清除登录令牌
     */
    public static void clean() {
        // Only the token is blanked. The saved account, last user, login method and auto-login
        // flag remain, and getSPAccountToken then returns the same empty string it gives when no
        // token was ever stored.
        putString(KYZH_Account_TOKEN, "");
    }


    /**
     * Returns an empty string when no user was stored, so callers cannot tell that case apart from
     * an explicit empty value.
     */
    public static String getSPLastLoginUser() {
        return getString(KYZH_LastLoginUser, "");
    }

    public static void setSpLastLoginUser(String account) {
        putString(KYZH_LastLoginUser, account);
    }

    public static String getSPLastLoginPassWord() {
        // Returns the empty string until setSpLastLoginPassWord is called in the current process.
        return lastLoginPassword;
    }

    public static void setSpLastLoginPassWord(String password) {
        lastLoginPassword = password;
    }

    public static boolean getSPFirstStart() {
        // Defaults to true, so a fresh install reads as a first start until false is stored
        // through setSpFirstStart.
        return getBoolean(KYZH_FirstStart,true);
    }


    public static void setSpFirstStart(boolean firstStart) {
        putBoolean(KYZH_FirstStart, firstStart);
    }

    public static String getSPLoginMethod() {
        return getString(KYZH_LoginMethod, "");
    }


    public static void setSpLoginMethod(String method) {
        putString(KYZH_LoginMethod, method);
    }

    /**
     * The identifier getters only return what was stored earlier and never query the device, so an
     * empty string means nothing has been cached yet.
     */
    public static String getAndroidID() {
        return getString(KYZH_AndroidID, "");
    }

    public static void setAndroidID(String androidId) {
        putString(KYZH_AndroidID, androidId);
    }

    public static String getSPCPU() {
        return getString(KYZH_CPU, "");
    }

    public static void setCPU(String CPU) {
        putString(KYZH_CPU, CPU);
    }

    public static String getSPCPUNum() {
        return getString(KYZH_CPUNum, "");
    }

    public static void setCPUNum(String cpuNum) {
        putString(KYZH_CPUNum, cpuNum);
    }

    public static String getSPOAID() {
        return getString(KYZH_OAID, "");
    }

    public static void setSPOAID(String oaid) {
        putString(KYZH_OAID, oaid);
    }

    public static String getSPPseudoID() {
        return getString(KYZH_PseudoID, "");
    }

    public static void setSPPseudoID(String pseudoId) {
        putString(KYZH_PseudoID, pseudoId);
    }

    public static String getSPMac() {
        return getString(KYZH_Mac, "");
    }

    public static void setSPMac(String mac) {
        putString(KYZH_Mac, mac);

    }

    /**
     * Stored under its own key, separate from the last-login user, so updating one does not change
     * the other.
     */
    public static String getSaveAccount() {
        return getString(KYZH_Save, "");
    }

    public static void saveAccount(String account) {
        putString(KYZH_Save, account);
    }


    public static String getSPAccountToken() {
        return getString(KYZH_Account_TOKEN, "");
    }


    public static void setSPAccountToken(String account_token) {
        putString(KYZH_Account_TOKEN, account_token);
    }

    public static Boolean getSPAutoLogin() {
        // Defaults to true when nothing was saved. setSPAutoLogin unboxes its Boolean for
        // putBoolean, so passing null throws.
        return getBoolean(KYZH_Auto_Login, true);
    }


    public static void setSPAutoLogin(Boolean autoLogin) {
        putBoolean(KYZH_Auto_Login, autoLogin);
    }

    public static Boolean getFloatShow() {
        // Reads the in-memory AppInfo field rather than the preferences file.
        return AppInfo.floatShow;
    }

    public static void setFloatShow(Boolean floatShow) {
        AppInfo.floatShow = floatShow;
    }

    public static Boolean getSPFirstShow() {
        // Starts as true, and setSPFirstShow can only store false, so once it is called the flag
        // stays false until the key is removed or the file is cleared.
        return getBoolean(KYZH_FIRSTSHOW, true);
    }

    public static void setSPFirstShow() {
        putBoolean(KYZH_FIRSTSHOW, false);
    }

    public static Boolean getSPOaidOK() {
        // Defaults to false, and ThredSdk.getOaid returns an empty string while this is false.
        return getBoolean(KYZH_initOaidok, false);
    }

    public static void setSPOaidOK(boolean oaidOk) {
        putBoolean(KYZH_initOaidok, oaidOk);
    }

    public static void init(Context context) {
        // MODE_PRIVATE limits the file to this app. Calling init again replaces both static fields
        // with a new preferences object and editor.
        preferences = context.getSharedPreferences("kyzhSp", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }


    public static void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread. Its boolean result is ignored, so a
        // failed write goes unreported.
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }


    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Unlike the methods above, this method and the helpers below are instance methods, so callers
     * need an SPUtils object, even though they act on the static preferences and editor.
     */
    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void clear() {
        // Removes every key in the file, including the token and the cached identifiers, but
        // leaves the in-memory password and the AppInfo float flag untouched.
        editor.clear();
        editor.commit();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
