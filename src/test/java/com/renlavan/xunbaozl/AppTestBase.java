package com.renlavan.xunbaozl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.SplashActivity;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.dbhelp.TagDbHelper;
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
        setStatic("com.renlavan.xunbaozl.utils.HttpUtils", "requestQueue", null);
        CookieUtils.clear();
        if (com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
        }
    }

    /** Uncaught exceptions of the app's threads; Bugly's crash handler would end the JVM. */
    protected static final java.util.List<Throwable> crashes = java.util.Collections.synchronizedList(new java.util.ArrayList<Throwable>());

    @After
    public void stopServer() {
        server.stop();
        // The process ends with the test: no connection stays open on the data folder Robolectric removes.
        TagDbHelper.get(RuntimeEnvironment.getApplication()).close();
        if (!crashes.isEmpty()) {
            Throwable first = crashes.get(0);
            crashes.clear();
            throw new AssertionError("the app crashed in a background thread", first);
        }
    }

    /** Launches the manifest's launcher activity and returns it once Splash has initialized the app. */
    protected ActivityController<SplashActivity> launch() throws Exception {
        return launch(null);
    }

    /** Launches Splash with the intent that started it. */
    protected ActivityController<SplashActivity> launch(Intent intent) throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            crashes.add(e);
        });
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

    /** Saves user's session as an earlier login would, then launches to MainActivity. */
    protected ActivityController<MainActivity> launchLoggedIn(StandInServer.User user) throws Exception {
        String[] session = server.sessionFor(user.id);
        com.renlavan.xunbaozl.model.UserInfo saved = new com.google.gson.Gson().fromJson(server.userJson(user.id),
                com.renlavan.xunbaozl.model.UserInfo.class);
        com.renlavan.xunbaozl.utils.AppDataUtils.saveObject(RuntimeEnvironment.getApplication(), "USERINFO", saved);
        com.renlavan.xunbaozl.utils.AppDataUtils.saveString(RuntimeEnvironment.getApplication(), "LBSESSIONID", session[0]);
        com.renlavan.xunbaozl.utils.AppDataUtils.saveString(RuntimeEnvironment.getApplication(), "lbAuthToken", session[1]);
        return launchToMain();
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

    /** A user's scroll to the end of the list: all rows laid out, then the scroll comes to rest. */
    protected static void scrollToEnd(android.widget.AbsListView list) throws Exception {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(100000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        Field f = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((android.widget.AbsListView.OnScrollListener) f.get(list))
                .onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closing a screen stops its resend countdown: the text it showed stays as it was. */
    protected static void countdownStopsWhenClosed(ActivityController<?> screen, int countdown) throws Exception {
        android.widget.TextView view = screen.get().findViewById(countdown);
        screen.pause().stop().destroy();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = view.getText().toString();
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertEquals(shown, view.getText().toString());
    }

    /** A field of the app's object that no accessor shows. */
    protected static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
