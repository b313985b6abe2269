/*
 * Robolectric tests of the login activity against the stub server. They run from the first screen
 * through registration, account, phone and platform-app login, real-name verification, phone
 * binding and sub-account choice. register inits the SDK and creates an account whose password is
 * "pw" plus the name; awaitToast polls until the latest toast shows the given text.
 */
package com.prinoren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.monitor.log.TurboAgent;
import com.prinoren.sdk.beans.LoginBean;
import com.prinoren.sdk.beans.SmallAccountBean;
import com.prinoren.sdk.init.KyzhSdk;
import com.prinoren.sdk.pager.login.KyzhLoginActivity;
import com.prinoren.sdk.server.StubServer;
import com.prinoren.sdk.utils.KyzhLoginUtils;
import com.prinoren.sdk.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkHarness {

    private Result<LoginBean.Data> register(String name) {
        init(StubServer.APP_ID);
        // register("player") sets the password "pwplayer", which the account-login test types
        // later.
        return call(r -> AccountApi.register(name, "pw" + name, r));
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The config decides the entries: login.mobile false hides phone login, and buttonbgcolor
     * tints the login button. The icon has to be awaited because images load on a background
     * thread; the two agreement links open the server's xieyi and zhengce URLs, in that order.
     */
    @Test
    public void firstLoginShowsTheEntriesTheConfigAllows() {
        server.config.getAsJsonObject("login").addProperty("mobile", false);
        server.config.addProperty("buttonbgcolor", "#00AA00");
        init(StubServer.APP_ID);
        KyzhLoginActivity login = openLogin(new Result<>());
        assertEquals(View.GONE, view(login, "tvPhoneLogin").getVisibility());
        assertEquals(View.VISIBLE, view(login, "tvUserLogin").getVisibility());
        assertEquals(View.VISIBLE, view(login, "tvRegister").getVisibility());
        assertEquals(Color.parseColor("#00AA00"), view(login, "tvLogin").getBackgroundTintList().getDefaultColor());
        await(() -> ((ImageView) view(login, "icon")).getDrawable() != null);
        TextView agreement = view(login, "tv10");
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        links[0].onClick(agreement);
        assertEquals(server.baseUrl + "/xieyi", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(agreement);
        assertEquals(server.baseUrl + "/zhengce", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * The full flow sets AppInfo.memberId and token from the chosen sub-account and finishes the
     * first SDK activity; TurboAgent's second report is "register".
     */
    @Test
    public void registerRealNameAndSubAccountReachTheGame() {
        SmallAccountBean account = loginThroughSdk("newuser");
        assertNotNull(account.getMember_id());
        assertEquals(account.getMember_id(), AppInfo.memberId);
        assertEquals(account.getToken(), AppInfo.token);
        assertTrue(KyzhSdk.activitys.get(0).isFinishing());
        assertEquals("register", TurboAgent.reported.get(1));
    }

    /**
     * A wrong password shows the server's message, and the right one leads to real-name
     * verification because a new account is unverified. The account is remembered, while the
     * password key reads back as "".
     */
    @Test
    public void accountLoginShowsTheServersMessageForAWrongPassword() {
        register("player");
        KyzhLoginActivity login = openLogin(new Result<>());
        click(login, "tvUserLogin");
        type(login, "edtAccount", "player");
        type(login, "edtPassword", "wrong");
        click(login, "tvLogin");
        awaitToast("账号或密码错误");
        type(login, "edtPassword", "pwplayer");
        click(login, "tvLogin");
        awaitScreen(login, "edtIdCard");
        assertEquals("player", SPUtils.getSPLastLoginUser());
        assertEquals("", SPUtils.getString(SPUtils.KYZH_LastLoginPassword, ""));
    }

    /**
     * Phone login uses the code the stub server put in its inbox. An ID number of "123" is refused
     * with a format message, and a valid one leads straight to the sub-account choice.
     */
    @Test
    public void phoneLoginWithTheSmsCodeSkipsBindingAfterRealName() {
        init(StubServer.APP_ID);
        KyzhLoginActivity login = openLogin(new Result<>());
        click(login, "tvPhoneLogin");
        type(login, "edtPhone", "13800000001");
        click(login, "tvSendCode");
        awaitToast("获取验证码成功");
        type(login, "edtCode", server.inbox.get("13800000001"));
        click(login, "tvLogin");
        awaitScreen(login, "edtIdCard");
        type(login, "edtName", "李四");
        type(login, "edtIdCard", "123");
        click(login, "tvSubmit");
        awaitToast("身份证号格式错误");
        type(login, "edtIdCard", "110105194912310021");
        click(login, "tvSubmit");
        chooseSmallAccount(login);
    }

    /**
     * Binding without a phone asks for one; with a phone and the SMS code it reaches the
     * sub-account choice and sets SPUtils.isBindPhone.
     */
    @Test
    public void bindPhoneNeedsThePhoneThenTheSmsCode() {
        KyzhLoginActivity login = registerUntilBindPhone("binder", new Result<>());
        click(login, "tvBind");
        awaitToast("请输入手机号");
        type(login, "edtBindPhone", "13800000002");
        click(login, "tvSendCode");
        awaitToast("获取验证码成功");
        type(login, "edtBindCode", server.inbox.get("13800000002"));
        click(login, "tvBind");
        chooseSmallAccount(login);
        assertTrue(SPUtils.isBindPhone);
    }

    /**
     * A valid saved token logs in without input and lands on real-name verification; a stale one
     * shows the first screen and clears the saved token to "".
     */
    @Test
    public void savedTokenLogsInByItselfAndAStaleOneShowsTheFirstScreen() {
        SPUtils.setSPAccountToken(register("saved").value.getSdk_token());
        awaitScreen(openLogin(new Result<>()), "edtIdCard");
        SPUtils.setSPAccountToken("stale");
        awaitScreen(openLogin(new Result<>()), "tvUserLogin");
        assertEquals("", SPUtils.getSPAccountToken());
    }

    /**
     * The agreement box must be checked first. With no app for ACTION_LOGIN_BY_APP, the download
     * dialog appears, and its positive button opens the config's app.apk URL once the main looper
     * runs. After an app resolves the action, its answer with uid and a stub-server token logs in
     * and reaches real-name verification.
     */
    @Test
    public void appLoginNeedsTheAgreementOffersTheAppAndLogsInWithItsAnswer() {
        register("appuser");
        KyzhLoginActivity login = openLogin(new Result<>());
        click(login, "tvLogin");
        assertEquals("请先阅读用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) view(login, "cbphone")).setChecked(true);
        click(login, "tvLogin");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.baseUrl + "/app.apk", shadowOf(login).getNextStartedActivity().getDataString());

        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "platform.app";
        app.activityInfo.name = "platform.app.Login";
        shadowOf(login.getPackageManager()).addResolveInfoForIntent(new Intent(KyzhLoginUtils.ACTION_LOGIN_BY_APP), app);
        click(login, "tvLogin");
        Intent asked = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(asked, KyzhLoginActivity.RESULT_OK,
                new Intent().putExtra("uid", "appuser").putExtra("token", server.appToken("appuser")));
        awaitScreen(login, "edtIdCard");
    }

    /**
     * Pressing back on the login screen reports the error "关闭登录" to the game's listener.
     */
    @Test
    public void backReportsClosingToTheGame() {
        init(StubServer.APP_ID);
        Result<SmallAccountBean> account = new Result<>();
        openLogin(account).onBackPressed();
        assertEquals("关闭登录", account.error);
    }
}
