/*
 * Runs the SDK against a local StubServer inside Robolectric. Before each test it starts a server,
 * points ApiPaths.baseUrl at it, builds a plain Activity to act as the game and clears the SDK's
 * static flags and report lists. After each test it unregisters the SDK's tracked activities from
 * the EventBus and stops the server. SDK calls answer through a RequestListener, which Result
 * records, and await polls the main looper until a callback has come or ten seconds pass. The
 * screen helpers find views by resource name through CPResourceUtil, type into them and click
 * them, and chain these steps into a full register, real-name and sub-account login.
 */
package com.prinoren.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.kwai.monitor.log.TurboAgent;
import com.prinoren.sdk.beans.Config;
import com.prinoren.sdk.beans.SmallAccountBean;
import com.prinoren.sdk.init.KyzhManager;
import com.prinoren.sdk.init.KyzhSdk;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.pager.login.KyzhLoginActivity;
import com.prinoren.sdk.server.StubServer;
import com.prinoren.sdk.utils.CPResourceUtil;
import com.prinoren.sdk.utils.SPUtils;
import com.prinoren.sdk.utils.eventbus.EventBus;

import cn.gravity.android.GravityEngineSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Each test: a fresh stand-in server, a game Activity, the SDK's static state reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkHarness {
    /**
     * A new server for each test, on a free port, so no accounts, tokens or orders carry over from
     * an earlier test.
     */
    protected StubServer server;
    protected Activity game;

    /** What a RequestListener was told. */
    public static class Result<T> implements RequestListener<T> {
        public T value;
        public String error;
        /**
         * Set by either callback, so await stops on a failure as well as on a success; value and
         * error show which one came.
         */
        public boolean done;

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }

        @Override
        public void error(String msg) {
            error = msg;
            done = true;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // ApiPaths.baseUrl is static and the SDK's requests read it, so it must point at this
        // server before init is called.
        ApiPaths.baseUrl = server.baseUrl;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // These flags and lists are static and outlive a test, so they are reset here; otherwise
        // an assertion such as reported.get(0) could see an earlier test's event.
        SPUtils.isBindPhone = false;
        TurboAgent.reported.clear();
        GravityEngineSDK.reported.clear();
        ConvertReportHelper.reported.clear();
    }

    @After
    public void stopServer() {
        // Unregisters every activity the SDK kept, so the EventBus singleton holds none of a
        // finished test's screens.
        for (Activity activity : KyzhSdk.activitys) {
            EventBus.getInstance().unregister(activity);
        }
        KyzhSdk.activitys.clear();
        server.stop();
    }

    /** Idles the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // Ten-second deadline; fail throws, which ends the loop and fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Under Robolectric, main-looper tasks run only when the looper is idled, so callbacks
            // posted there wait for this call; the short sleep leaves time to other threads, such
            // as the server's.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Waits for either callback, then hands back the same Result.
     */
    public static <T> Result<T> await(Result<T> result) {
        await(() -> result.done);
        return result;
    }

    /**
     * Lets a test pass the request as a lambda, for example call(r -> someRequest(r)), and get
     * back the Result once a callback has come.
     */
    public static <T> Result<T> call(Consumer<Result<T>> request) {
        Result<T> result = new Result<>();
        request.accept(result);
        return await(result);
    }

    /** The game's init, as a game calls it. */
    protected Result<Config.Data> init(String appId) {
        Result<Config.Data> result = new Result<>();
        KyzhSdk.init(game, appId, result);
        return await(result);
    }

    /** The next screen the game or the SDK started, created and shown. */
    protected <A extends Activity> A next(Class<A> type) {
        // The shadow application records started intents instead of opening screens; this takes
        // the oldest one not yet taken, so each call moves on to the next start.
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the new activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected KyzhLoginActivity openLogin(Result<SmallAccountBean> account) {
        KyzhManager.getInstance().login(game, account);
        KyzhLoginActivity login = next(KyzhLoginActivity.class);
        // Runs what the new login screen posted while starting, before the test touches its views.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    public static <V extends View> V view(Activity activity, String id) {
        // Null when the activity shows no view of that name; awaitScreen relies on this.
        return activity.findViewById(CPResourceUtil.getId(id));
    }

    /**
     * Throws ClassCastException if the view is not an EditText; unlike click, it does not idle the
     * looper.
     */
    public static void type(Activity activity, String id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    public static void click(Activity activity, String id) {
        // Idles after the click so the work the click posted has run before the next step.
        view(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void awaitScreen(Activity activity, String id) {
        // Screens change inside one activity, so a screen counts as shown once a view of that name
        // exists in it.
        await(() -> view(activity, id) != null);
    }

    /** Registers through the login screens and stops at phone binding, which follows real-name. */
    protected KyzhLoginActivity registerUntilBindPhone(String name, Result<SmallAccountBean> account) {
        init(StubServer.APP_ID);
        KyzhLoginActivity login = openLogin(account);
        // tvRegister is clicked both before and after the fields are filled; the second click
        // sends the typed account and password.
        click(login, "tvRegister");
        type(login, "edtAccount", name);
        // Each name gives its own password; for example, name a1 gives pwa1.
        type(login, "edtPassword", "pw" + name);
        click(login, "tvRegister");
        awaitScreen(login, "edtIdCard");
        type(login, "edtName", "张三");
        // Eighteen characters, seventeen digits and then X, which is the form StubServer's
        // real-name check accepts.
        type(login, "edtIdCard", "11010519491231002X");
        click(login, "tvSubmit");
        // The test stops here; the account listener has not been called yet.
        awaitScreen(login, "tvAfterBind");
        return login;
    }

    /** The sub-account list: picks the first one. */
    public static void chooseSmallAccount(Activity login) {
        // Waits for the list to have at least one entry, since the list can exist before it holds
        // any.
        await(() -> view(login, "llAccounts") != null && ((ViewGroup) view(login, "llAccounts")).getChildCount() > 0);
        ((ViewGroup) view(login, "llAccounts")).getChildAt(0).performClick();
    }

    /** A new account logged in with its sub-account through the SDK's own screens. */
    protected SmallAccountBean loginThroughSdk(String name) {
        Result<SmallAccountBean> account = new Result<>();
        KyzhLoginActivity login = registerUntilBindPhone(name, account);
        // Leaves phone binding through tvAfterBind, after which the sub-account list is awaited.
        click(login, "tvAfterBind");
        chooseSmallAccount(login);
        // A newly registered account on StubServer has exactly one sub-account, so choosing the
        // first entry picks it.
        return await(account).value;
    }
}
