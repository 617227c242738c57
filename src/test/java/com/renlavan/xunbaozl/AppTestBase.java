package com.renlavan.xunbaozl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.SplashActivity;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.utils.CookieUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts each test as a fresh app process would: the singletons the app keeps in static fields
 * are emptied, the stand-in server runs and the JVM's http proxy points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void freshProcess() throws Exception {
        server = new StandInServer();
        server.start(0);
        server.useAsProxy();
        setStatic("com.renlavan.xunbaozl.service.ServiceLocator", "serviceLocator", null);
        setStatic("com.renlavan.xunbaozl.service.DataLocator", "dataLocator", null);
        setStatic("com.renlavan.xunbaozl.utils.AppUtils", "appUtils", null);
        setStatic("com.renlavan.xunbaozl.utils.DisplayUtils", "outMetrics", null);
        setStatic("com.renlavan.xunbaozl.utils.AppDataUtils", "mContext", RuntimeEnvironment.getApplication());
        setStatic("com.renlavan.xunbaozl.dbhelp.TagDbHelper", "instance", null);
        CookieUtils.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Launches the manifest's launcher activity and returns it once Splash has initialized the app. */
    protected ActivityController<SplashActivity> launch() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // What a fresh process's class initialization would read: the UIHandler Splash registered.
        UIHandler uiHandler = ServiceLocator.GetInstance().getInstance(UIHandler.class);
        setStatic("com.renlavan.xunbaozl.utils.HttpUtils", "uiHandler", uiHandler);
        setStatic("com.renlavan.xunbaozl.utils.ImageUtils", "uiHandler", uiHandler);
        return splash;
    }

    /** Starts the activity that from asked for, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Launch, and follow Splash to MainActivity. */
    protected ActivityController<MainActivity> launchToMain() throws Exception {
        ActivityController<SplashActivity> splash = launch();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(splash.get(), MainActivity.class);
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; server saw " + server.requests());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
