/*
 * Drives the account screens under Robolectric against the local server: third-party sign-in with
 * phone binding, binding and unbinding accounts, password change, expired sessions, logout, cache
 * clearing and the web pages. Each test builds activities directly and clicks their views. It then
 * uses waitFor to run the main looper until the server or the UI shows the expected result. Server
 * state set up before launch, such as users and bound open ids, decides which path the app takes.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renlavan.xunbaozl.activity.AccountBindActivity;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.PhoneBindActivity;
import com.renlavan.xunbaozl.activity.ResetPasswordActivity;
import com.renlavan.xunbaozl.activity.WebActivity;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.setting.DisclaimerActivity;
import com.renlavan.xunbaozl.setting.SettingActivity;
import com.renlavan.xunbaozl.ui.ThreeLoginButton;
import com.renlavan.xunbaozl.user.activity.LoginActivity;
import com.renlavan.xunbaozl.utils.AppDataUtils;
import com.renlavan.xunbaozl.utils.CookieUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

public class AccountTest extends AppTestBase {

    /**
     * Looks the service up through ServiceLocator on every call, so it returns the instance
     * created in the current test after the base class empties the locator.
     */
    UserService users() {
        return ServiceLocator.GetInstance().getInstance(UserService.class);
    }

    /**
     * Clicks the positive button of whichever AlertDialog was shown last. It then drains the main
     * looper so the work the click posted runs before the next assertion.
     */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The first third-party button signs in a new account. The login screen hands over type 11 and
     * the phone-bind screen, where a code from the server and a password finish binding and open
     * MainActivity. The second round uses the same account, which the server now knows, so login
     * goes straight to MainActivity as the same user.
     */
    @Test
    public void thirdPartySignInBindsAPhoneForANewUserAndOpensMainForAKnownOne() throws Exception {
        launch();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The test treats the first child of ll_three as the WeChat button. The openIdOf check
        // below uses kind 2, so that position and that number must stay in step.
        ThreeLoginButton wechat = (ThreeLoginButton) ((android.view.ViewGroup) login.findViewById(R.id.ll_three)).getChildAt(0);
        wechat.findViewById(R.id.ib_three_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The exact extra value 11 is checked. The bind screen is then built from this same intent
        // so that it receives the extra.
        assertEquals(11, next.getIntExtra("type", 0));
        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13700000001");
        bind.findViewById(R.id.tv_getcode).performClick();
        // The code is read from the server's record only once the request for it has arrived
        // there.
        waitFor(() -> server.smsCode("13700000001") != null);
        ((EditText) bind.findViewById(R.id.et_validcode)).setText(server.smsCode("13700000001"));
        ((EditText) bind.findViewById(R.id.et_password)).setText("bindpw1");
        bind.findViewById(R.id.bt_ok).performClick();
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        StandInServer.User created = server.findByPhone("13700000001");
        assertEquals(created.id, users().getCurrentUserId());
        // The open id the server stores for this user under kind 2 must equal what the app saved
        // under openid in the pref preferences.
        assertEquals(server.openIdOf(created.id, 2),
                RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).getString("openid", null));

        // The same WeChat account again: a known user goes straight to MainActivity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.view.ViewGroup) again.findViewById(R.id.ll_three)).getChildAt(0).findViewById(R.id.ib_three_login).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The second sign-in resolves to the same user id, so the open id was linked to the
        // existing account rather than creating a new one.
        assertEquals(created.id, users().getCurrentUserId());
    }

    /**
     * A phone that already belongs to a user raises a dialog before any code is sent. After
     * confirming, the code is issued and the button turns into a countdown that must stop when the
     * screen closes.
     */
    @Test
    public void thirdPartySignInWithAKnownPhoneJoinsAfterConfirmingAndCountsDown() throws Exception {
        server.addUser("13700000009", "joinpw9", "老号");
        launch();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.view.ViewGroup) login.findViewById(R.id.ll_three)).getChildAt(0).findViewById(R.id.ib_three_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<PhoneBindActivity> bind = Robolectric.buildActivity(PhoneBindActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        ((EditText) bind.get().findViewById(R.id.et_phone)).setText("13700000009");
        bind.get().findViewById(R.id.tv_getcode).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        confirm();
        waitFor(() -> server.smsCode("13700000009") != null);
        TextView countdown = bind.get().findViewById(R.id.tv_getcode);
        // endsWith is used because the leading number keeps changing as the countdown ticks.
        waitFor(() -> countdown.getText().toString().endsWith("秒后重发"));
        // The controller, not the activity, is passed so the helper can pause, stop and destroy
        // the screen itself.
        countdownStopsWhenClosed(bind, R.id.tv_getcode);
    }

    /**
     * Binds the account_qq row (kind 1 on the server), then taps it again, confirms, and expects
     * the binding removed. Both steps are checked on the server, not only by toast.
     */
    @Test
    public void bindAndUnbindThirdPartyAccounts() throws Exception {
        StandInServer.User me = server.addUser("13700000002", "pass0002", "绑定者");
        launchLoggedIn(me);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_bind).performClick();
        AccountBindActivity bindScreen = follow(settings, AccountBindActivity.class).get();
        // The bound phone number appearing shows the screen's account data has arrived before any
        // row is tapped.
        waitFor(() -> "13700000002".equals(((TextView) bindScreen.findViewById(R.id.phoneNum_text)).getText().toString()));

        bindScreen.findViewById(R.id.account_qq).performClick();
        waitFor(() -> "绑定服务器成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.openIdOf(me.id, 1) != null);

        bindScreen.findViewById(R.id.account_qq).performClick();
        confirm();
        waitFor(() -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.openIdOf(me.id, 1));
    }

    /**
     * A user whose only login is one QQ binding taps it. The refusal toast must appear at once,
     * with no dialog confirmed, and the open id must stay unchanged.
     */
    @Test
    public void theOnlyBoundAccountCannotBeUnbound() throws Exception {
        // Null phone and password make the QQ binding the user's single way in.
        StandInServer.User me = server.addUser(null, null, "只有QQ");
        server.bindOpenId(me.id, 1, "qq-1");
        launchLoggedIn(me);
        AccountBindActivity bindScreen = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        // Waits until the screen's private list field is filled, so the click acts on loaded
        // bindings.
        waitFor(() -> field(bindScreen, "list") != null);
        bindScreen.findViewById(R.id.account_qq).performClick();
        assertEquals("绑定账号数少于2不能解除绑定", ShadowToast.getTextOfLatestToast());
        assertEquals("qq-1", server.openIdOf(me.id, 1));
    }

    /**
     * With both a phone and a password, the screen shows the old-password field. A mismatched
     * confirmation is rejected before the matching one is accepted and the next screen starts.
     */
    @Test
    public void changePasswordAsksForTheOldOneWhenThereIsOne() throws Exception {
        StandInServer.User me = server.addUser("13700000003", "oldpw03", "改密码");
        launchLoggedIn(me);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        EditText old = reset.findViewById(R.id.et_old_password);
        // The constant is boxed so that equals compares it with the Integer read reflectively from
        // the private type field, which may still be null.
        waitFor(() -> Integer.valueOf(ResetPasswordActivity.HAVE_PHONE_HAVE_PASSWORD).equals(field(reset, "type")));
        assertEquals(View.VISIBLE, old.getVisibility());
        old.setText("oldpw03");
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("newpw03");
        ((EditText) reset.findViewById(R.id.et_phone_confirm_password)).setText("newpw04");
        reset.findViewById(R.id.bt_ok).performClick();
        // The assertion follows the click with no waiting, so the mismatch must be caught on the
        // click itself.
        assertEquals("确认密码和新密码不同", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.et_phone_confirm_password)).setText("newpw03");
        reset.findViewById(R.id.bt_ok).performClick();
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        // Confirms on the server, not in the UI, that the new password is the one now stored.
        assertTrue(server.passwordMatches("13700000003", "newpw03"));
    }

    /**
     * After the server drops every session, the bind screen's first request must clear the current
     * user. It must also show a dialog whose confirmation opens LoginActivity.
     */
    @Test
    public void anExpiredSessionClearsTheUserAndOpensLogin() throws Exception {
        StandInServer.User me = server.addUser("13700000004", "pass0004", "过期");
        launchLoggedIn(me);
        server.expireSessions();
        AccountBindActivity bindScreen = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        // isShowing is also required, so a dialog that is the latest but already dismissed does
        // not count.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The user is already cleared while the dialog is still up, before any button is pressed.
        assertNull(users().getCurrentUser());
        confirm();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(bindScreen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The saved session is restored at launch and then expired. Clicking ll_dynamic makes a
     * request that fails, and after the delay the last screen started by main must be
     * LoginActivity with no current user.
     */
    @Test
    public void aLater401InARestoredSessionEndsOnTheLoginScreen() throws Exception {
        StandInServer.User me = server.addUser("13700000006", "pass0006", "恢复");
        MainActivity main = launchLoggedIn(me).get();
        server.expireSessions();
        main.findViewById(R.id.ll_dynamic).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Advances the looper clock three seconds so posts delayed after the failure also run
        // before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("the newest screen", LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(users().getCurrentUser());
    }

    /**
     * Logs out twice. Before round 2, the session and a blank UserInfo are put back by hand,
     * because the first logout cleared them.
     */
    @Test
    public void logoutTwiceOpensOneLoginScreenEachTime() throws Exception {
        StandInServer.User me = server.addUser("13700000005", "pass0005", "退出");
        launchLoggedIn(me);
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                // Restoring state directly instead of logging in again keeps round 2 focused on
                // the logout path alone.
                String[] session = server.sessionFor(me.id);
                CookieUtils.saveSessionId(session[0]);
                users().setCurrentUser(new com.renlavan.xunbaozl.model.UserInfo());
            }
            ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
            settings.get().findViewById(R.id.btn_logout).performClick();
            confirm();
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            int logins = 0;
            // Drains every intent started on the application and counts the LoginActivity ones.
            // Exactly one is allowed, so two login starts from a single logout fail the round.
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (LoginActivity.class.getName().equals(i.getComponent().getClassName())) {
                    logins++;
                }
            }
            assertEquals(1, logins);
            assertNull(users().getCurrentUser());
            // Logout must empty all three stores: the service's user, the cookie session and the
            // saved USERINFO object.
            assertNull(CookieUtils.getSessionId());
            assertNull(AppDataUtils.getObject(RuntimeEnvironment.getApplication(), "USERINFO"));
            // Each round ends by tearing the screen down, so round 2 runs against a newly built
            // SettingActivity.
            settings.pause().stop().destroy();
        }
    }

    /**
     * Fills the image loader's disk cache with one file, checks the size the settings screen
     * shows, then clears the cache and expects a toast and zero.
     */
    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // As on a device, the image loader's cache lives in the app's external cache directory.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Permission and the mounted state come first, so external storage is usable when launch
        // sets up the image loader.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The symbolic link makes Android/data/<package>/cache on external storage resolve to the
        // app's external cache directory, so both paths reach the same files.
        File uilCache = new File(android.os.Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/cache");
        uilCache.getParentFile().mkdirs();
        java.nio.file.Files.createSymbolicLink(uilCache.toPath(), app.getExternalCacheDir().toPath());
        launch();
        // The controller is built but not yet set up, so the cache file is in place before setup
        // shows the size.
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class);
        // The directory comes from the loader that launch initialized, so the file lands where the
        // app measures.
        File cacheDir = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory();
        cacheDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "cached.img"))) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingActivity settings = c.setup().get();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        // The file is 2 * 1024 * 1024 = 2,097,152 bytes and shows as 2.00 MB, so the shown
        // megabytes are units of 1024 × 1024 bytes.
        assertEquals("2.00 MB", size.getText().toString());
        settings.findViewById(R.id.ll_clean_cache).performClick();
        confirm();
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
        // The same TextView is read again after confirming, so the label must be updated in place.
        assertEquals("0.00 MB", size.getText().toString());
    }

    /**
     * The disclaimer loads its fixed agreement URL, while WebActivity loads whatever url extra it
     * is given.
     */
    @Test
    public void disclaimerAndWebPagesLoadTheirUrls() throws Exception {
        launch();
        DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        assertEquals("http://m.app-site.example/agreement.html", shadowOf(findWebView(disclaimer.getWindow().getDecorView())).getLastLoadedUrl());
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "http://example.test/page")).setup().get();
        assertEquals("http://example.test/page", shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found. It returns null when
     * there is none, for example for a leaf view that is not a WebView.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
