/*
 * Plays the game's part by hand, without SdkHarness's per-test setup. It starts a server, points
 * the SDK at it and runs init, then prints the outcome. It then asks for a login with a listener
 * that only prints, builds the login screen from the intent that the call started, and waits for
 * its tvLogin view. Finally it prints the text of every visible view in the screen and stops the
 * server.
 */
package com.prinoren.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinoren.sdk.ApiPaths;
import com.prinoren.sdk.SdkHarness;
import com.prinoren.sdk.beans.Config;
import com.prinoren.sdk.beans.SmallAccountBean;
import com.prinoren.sdk.init.KyzhManager;
import com.prinoren.sdk.init.KyzhSdk;
import com.prinoren.sdk.listener.RequestListener;
import com.prinoren.sdk.pager.login.KyzhLoginActivity;
import com.prinoren.sdk.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: the game's part, under Robolectric, printing the first login screen.
 * Not a test: it asserts nothing, and `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        ApiPaths.baseUrl = server.baseUrl;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        SdkHarness.Result<Config.Data> started = new SdkHarness.Result<>();
        KyzhSdk.init(game, StubServer.APP_ID, started);
        SdkHarness.await(started);
        // Prints the app id on success, or the server's error message.
        System.out.println("init: " + (started.error == null ? "config of game " + StubServer.APP_ID : started.error));

        KyzhManager.getInstance().login(game, new RequestListener<SmallAccountBean>() {
            @Override
            public void onSuccess(SmallAccountBean account) {
                System.out.println("logged in: " + account.getMember_id());
            }

            @Override
            public void error(String msg) {
                System.out.println("login: " + msg);
            }
        });
        // login() only records an intent under Robolectric, so the screen is built here from the
        // next started intent.
        Activity login = Robolectric.buildActivity(KyzhLoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Waits until the login form's tvLogin view exists, so the printed tree is that form.
        SdkHarness.awaitScreen(login, "tvLogin");
        print(login.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Walks the tree depth first, in child order; an invisible view is skipped with its whole
     * subtree, and each TextView (which includes buttons and edit fields) prints only when it has
     * text.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
