/*
 * Robolectric tests for the logged-out start screen and phone-and-password login.
 * `openStartScreen` starts from the main screen with nobody logged in and taps the "my" tab, and
 * `openLogin` goes on from there to the login screen, so each login test begins from the same
 * path. The tests check each outcome separately: the saved `UserInfo` and phone on success, the
 * server's message on a wrong password, the progress dialog closing when the server is stopped,
 * and phone-format rejection before any `signin_check` request.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.StartActivity;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.setting.AboutUsActivity;
import com.renlavan.xunbaozl.setting.DisclaimerActivity;
import com.renlavan.xunbaozl.user.activity.LoginActivity;
import com.renlavan.xunbaozl.user.activity.RegisterActivity;
import com.renlavan.xunbaozl.utils.AppDataUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class LoginTest extends AppTestBase {

    /** A logged-out user taps "my" tab and lands on the start screen. */
    StartActivity openStartScreen() throws Exception {
        MainActivity main = launchToMain().get();
        main.findViewById(R.id.ll_mylocal).performClick();
        // `peekNextStartedActivity` waits without removing the intent, leaving it for `follow` to
        // take.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, StartActivity.class).get();
    }

    LoginActivity openLogin() throws Exception {
        StartActivity start = openStartScreen();
        start.findViewById(R.id.log_in).performClick();
        return follow(start, LoginActivity.class).get();
    }

    @Test
    public void startScreenLeadsToEachOfItsScreens() throws Exception {
        StartActivity start = openStartScreen();
        start.findViewById(R.id.registration).performClick();
        // For these two screens the test only checks that the tap started them; the controllers
        // are not used.
        follow(start, RegisterActivity.class);
        start.findViewById(R.id.disclaimer).performClick();
        follow(start, DisclaimerActivity.class);
        start.findViewById(R.id.about_us).performClick();
        AboutUsActivity about = follow(start, AboutUsActivity.class).get();
        // The about screen's only text is the `text_about_us` string resource.
        assertEquals(java.util.Arrays.asList(about.getString(R.string.text_about_us)), StartTest.texts(about.getWindow().getDecorView()));
        start.findViewById(R.id.iv_close).performClick();
        // Closing the start screen goes back to `MainActivity`.
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithPhoneAndPasswordSavesTheUser() throws Exception {
        StandInServer.User me = server.addUser("13800000003", "secret3", "阿强");
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret3");
        login.findViewById(R.id.btn_login).performClick();
        // Peeking leaves the intent queued, so the assertion below can still read it with
        // `getNextStartedActivity`.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login stores the user object under "USERINFO" and the typed phone under "USER_PHONE"
        // through `AppDataUtils`.
        UserInfo saved = (UserInfo) AppDataUtils.getObject(RuntimeEnvironment.getApplication(), "USERINFO");
        assertEquals(me.id, saved.getId());
        assertEquals("13800000003", AppDataUtils.getString(RuntimeEnvironment.getApplication(), "USER_PHONE"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        server.addUser("13800000003", "secret3", "阿强");
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong99");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login shows the server's error text as a toast and starts no activity.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void unreachableServerEndsTheLoginWithItsError() throws Exception {
        server.addUser("13800000003", "secret3", "阿强");
        LoginActivity login = openLogin();
        // The server stops only after the login screen is open, so the only request that fails is
        // the login itself.
        server.stop();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret3");
        login.findViewById(R.id.btn_login).performClick();
        // The progress dialog is already showing when the click returns, before any answer comes
        // back.
        assertTrue(login.progressDialog.isShowing());
        waitFor(() -> !login.progressDialog.isShowing());
        // Any toast text passes here, since the wording comes from the connection failure.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void badlyFormedPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_phone)).setText("12345");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret3");
        login.findViewById(R.id.btn_login).performClick();
        // The format check runs within the click, and no `signin_check` request reaches the
        // server.
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(false, server.requests().contains("signin_check"));
    }
}
