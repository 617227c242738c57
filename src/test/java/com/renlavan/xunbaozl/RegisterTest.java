/*
 * Robolectric tests for account flows against StandInServer: registering by SMS code then
 * password, registering from the login screen's title bar, a refused phone and a failed code,
 * resetting a forgotten password, and logging in with a one-time SMS code. Each flow taps through
 * the screens, follows the activity each one starts and types the code the server recorded for the
 * phone. It then checks the server's account, UserService's current user id and the saved app
 * data. Screens with a countdown are passed to countdownStopsWhenClosed at the end.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renlavan.xunbaozl.activity.ForgetPasswordActivity;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.PhoneBindActivity;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.ui.TopTitle;
import com.renlavan.xunbaozl.user.activity.LoginActivity;
import com.renlavan.xunbaozl.user.activity.RegisterActivity;
import com.renlavan.xunbaozl.user.activity.SetPasswordActivity;
import com.renlavan.xunbaozl.user.activity.ValidateDynamicPswActivity;
import com.renlavan.xunbaozl.user.activity.WriteValidCodeActivity;
import com.renlavan.xunbaozl.utils.AppDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class RegisterTest extends AppTestBase {

    /**
     * Sets the field's text directly, with no key events.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    void waitForStart(Activity a) throws InterruptedException {
        // peek leaves the intent queued, so follow or getNextStartedActivity can still take it
        // afterwards.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    UserService users() {
        // Looked up on each call, so it returns whatever UserService the locator holds at that
        // moment.
        return ServiceLocator.GetInstance().getInstance(UserService.class);
    }

    @Test
    public void registerByCodeThenPassword() throws Exception {
        launch();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_tel, "13900000001");
        register.findViewById(R.id.tv_getcode).performClick();
        waitForStart(register);
        ActivityController<WriteValidCodeActivity> writeScreen = follow(register, WriteValidCodeActivity.class);
        WriteValidCodeActivity write = writeScreen.get();
        // The code exists only once the request has reached the server, so the test waits for it
        // before typing it.
        waitFor(() -> server.smsCode("13900000001") != null);
        type(write, R.id.et_code, server.smsCode("13900000001"));
        write.findViewById(R.id.tv_next).performClick();
        waitForStart(write);
        SetPasswordActivity set = follow(write, SetPasswordActivity.class).get();
        type(set, R.id.et_pwd, "newpass1");
        set.findViewById(R.id.tv_complete).performClick();
        waitForStart(set);

        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        StandInServer.User created = server.findByPhone("13900000001");
        assertNotNull(created);
        assertEquals(created.id, users().getCurrentUserId());
        // The logged-in user is also saved under "USERINFO" and read back here to match the new
        // account.
        assertEquals(created.id, ((UserInfo) AppDataUtils.getObject(RuntimeEnvironment.getApplication(), "USERINFO")).getId());
        countdownStopsWhenClosed(writeScreen, R.id.tv_time);
    }

    @Test
    public void registeredPhoneIsRefusedAndWrongCodeFailsVerification() throws Exception {
        server.addUser("13900000002", "secret2", "老用户");
        launch();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_tel, "13900000002");
        register.findViewById(R.id.tv_getcode).performClick();
        // An already registered phone gets this toast instead of a code screen.
        waitFor(() -> "该用户已经注册".equals(ShadowToast.getTextOfLatestToast()));

        // The code screen is built directly for a new number, and the test then waits for the
        // server to record a code for it.
        WriteValidCodeActivity write = Robolectric.buildActivity(WriteValidCodeActivity.class,
                new Intent().putExtra("tel", "13900000003")).setup().get();
        waitFor(() -> server.smsCode("13900000003") != null);
        // Picks whichever of 000000 and 111111 differs from the sent code, so the typed code is
        // always wrong.
        type(write, R.id.et_code, "000000".equals(server.smsCode("13900000003")) ? "111111" : "000000");
        write.findViewById(R.id.tv_next).performClick();
        waitFor(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerFromTheLoginScreensTitleLogsIn() throws Exception {
        launch();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TopTitle) login.findViewById(R.id.ui_toptitle)).findViewById(R.id.tv_right_text).performClick();
        PhoneBindActivity bind = follow(login, PhoneBindActivity.class).get();
        type(bind, R.id.et_phone, "13900000004");
        bind.findViewById(R.id.tv_getcode).performClick();
        waitFor(() -> server.smsCode("13900000004") != null);
        type(bind, R.id.et_validcode, server.smsCode("13900000004"));
        type(bind, R.id.et_password, "regpass1");
        bind.findViewById(R.id.bt_ok).performClick();
        waitForStart(bind);

        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals(server.findByPhone("13900000004").id, users().getCurrentUserId());
        // This registration path also saves the phone under "USER_PHONE".
        assertEquals("13900000004", AppDataUtils.getString(RuntimeEnvironment.getApplication(), "USER_PHONE"));
    }

    @Test
    public void forgotPasswordSetsANewOneAndLogsIn() throws Exception {
        StandInServer.User me = server.addUser("13900000005", "oldpass1", "忘记了");
        launch();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, "13900000005");
        login.findViewById(R.id.tv_forgetPassword).performClick();
        ActivityController<ForgetPasswordActivity> forgetScreen = follow(login, ForgetPasswordActivity.class);
        ForgetPasswordActivity forget = forgetScreen.get();
        // Opening the forgot-password screen with the phone already typed leads the server to
        // record a code for it.
        waitFor(() -> server.smsCode("13900000005") != null);
        // Submitting with the code field still empty is refused with a prompt toast.
        forget.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_code, server.smsCode("13900000005"));
        type(forget, R.id.et_pwd, "newpass2");
        forget.findViewById(R.id.btn_login).performClick();
        waitForStart(forget);

        assertEquals(MainActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        assertEquals(me.id, users().getCurrentUserId());
        // The server must now accept the new password for this phone.
        assertEquals(true, server.passwordMatches("13900000005", "newpass2"));
        countdownStopsWhenClosed(forgetScreen, R.id.tv_time);
    }

    @Test
    public void oneTimeSmsPasswordLogsIn() throws Exception {
        StandInServer.User me = server.addUser("13900000006", "pass0006", "短信");
        launch();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        java.util.ArrayList<android.view.View> entry = new java.util.ArrayList<>();
        // The SMS login entry is found by its visible text rather than by id.
        login.getWindow().getDecorView().findViewsWithText(entry, "短信验证码登录", android.view.View.FIND_VIEWS_WITH_TEXT);
        // A 7-digit number is rejected with a toast.
        type(login, R.id.login_phone, "1390000");
        entry.get(0).performClick();
        assertEquals("手机号码输入错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone, "13900000006");
        entry.get(0).performClick();
        ActivityController<ValidateDynamicPswActivity> smsScreen = follow(login, ValidateDynamicPswActivity.class);
        ValidateDynamicPswActivity sms = smsScreen.get();
        waitFor(() -> server.smsCode("13900000006") != null);
        type(sms, R.id.et_code, server.smsCode("13900000006"));
        sms.findViewById(R.id.tv_next).performClick();
        waitForStart(sms);

        assertEquals(MainActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        assertEquals(me.id, users().getCurrentUserId());
        countdownStopsWhenClosed(smsScreen, R.id.tv_time);
    }
}
