/*
 * Robolectric tests of MainActivity's bottom tabs: switching fragments, tabs that need a login, a
 * double tap that reloads the home feed, opening a tab from an intent, and the two-press exit.
 * tap() pairs a click with a wait longer than the tab's double-tap window and then runs the main
 * looper, so each single tap has taken effect before the next assertion.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.StartActivity;
import com.renlavan.xunbaozl.discovery.DiscoveryFragment;
import com.renlavan.xunbaozl.fragment.MyLocalFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.StandInServer;

public class TabsTest extends AppTestBase {

    /** A single tap: the tab waits 350 ms (on its own thread) for a second one. */
    void tap(MainActivity main, int id) throws InterruptedException {
        main.findViewById(id).performClick();
        // 450 ms clears the 350 ms window with 100 ms to spare.
        Thread.sleep(450);
        // Runs the work posted to the main looper during the wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            // The first fragment that is not hidden counts as the one on show; the result is null
            // when all are hidden.
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    boolean selected(MainActivity main, int textId) {
        // A tab counts as selected when its label has the white_select colour.
        return ((TextView) main.findViewById(textId)).getCurrentTextColor() == main.getResources().getColor(R.color.white_select);
    }

    @Test
    public void tabsCameraAndDoubleTapRefresh() throws Exception {
        ActivityController<MainActivity> c = launchToMain();
        MainActivity main = c.get();
        waitFor(() -> server.requests().contains("post/listIndex"));

        tap(main, R.id.ll_discovery);
        assertTrue(shown(main) instanceof DiscoveryFragment);
        assertTrue(selected(main, R.id.tv_discovery));

        tap(main, R.id.ll_home);
        tap(main, R.id.ll_dynamic);
        // With no logged-in user, both the dynamic tab and the camera button open StartActivity.
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.ll_camera).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back from the start screen, home is still the tab on show: a double tap reloads it.
        int before = Collections.frequency(server.requests(), "post/listIndex");
        // Two clicks with no wait between them fall inside the window and count as one double tap.
        main.findViewById(R.id.ll_home).performClick();
        main.findViewById(R.id.ll_home).performClick();
        // Expects exactly one more listIndex request.
        waitFor(() -> Collections.frequency(server.requests(), "post/listIndex") == before + 1);

        // fragId 1 selects the discovery tab.
        c.newIntent(new Intent(main, MainActivity.class).putExtra("fragId", 1));
        Thread.sleep(450);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof DiscoveryFragment);
        assertTrue(selected(main, R.id.tv_discovery));
    }

    @Test
    public void loggedInUserReachesMyTabAndLeavesWithTwoBacks() throws Exception {
        StandInServer.User me = server.addUser("13400000001", "pass0001", "我");
        MainActivity main = launchLoggedIn(me).get();
        tap(main, R.id.ll_mylocal);
        assertTrue(shown(main) instanceof MyLocalFragment);

        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        SecurityManager before = System.getSecurityManager();
        // exit is turned into an exception so System.exit does not end the test JVM;
        // checkPermission is left empty so every other check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            fail("the second back press within 3 s exits");
        } catch (SecurityException expected) {
            // The app exits with status 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is put back whatever the outcome.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }
}
