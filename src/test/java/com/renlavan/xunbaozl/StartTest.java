/*
 * Robolectric tests of start-up against StandInServer: with no saved user the home feed loads from
 * the server, and with a saved user and session the session is checked and restored. The static
 * helpers read the home list through its pull-to-refresh wrapper and collect visible texts; other
 * test classes call them too.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.utils.AppDataUtils;
import com.renlavan.xunbaozl.utils.CookieUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

public class StartTest extends AppTestBase {

    static ListView homeList(Activity main) {
        // R.id.list_home is a pull-to-refresh wrapper; the rows live in the ListView it wraps.
        return ((SimpleListPullRefresh) main.findViewById(R.id.list_home)).getRefreshableView();
    }

    static int homeRows(Activity main) {
        // The list's adapter wraps the row adapter to add header and footer views; unwrapping
        // counts only the posts.
        return ((HeaderViewListAdapter) homeList(main).getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Depth-first in child order: a visible TextView, EditText included, adds its own text, and a
     * ViewGroup adds its children's texts in turn.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void startWithoutSavedUserShowsTheHomeFeed() throws Exception {
        StandInServer.User author = server.addUser("13800000001", "secret1", "小明");
        server.addPost(author.id, "第一帖", "旧的帖子", "k1");
        // The second post is the newer one and carries two image keys.
        server.addPost(author.id, "第二帖", "新的帖子", "k2", "k3");

        MainActivity main = launchToMain().get();
        waitFor(() -> homeRows(main) == 2);

        ListView list = homeList(main);
        list.layout(0, 0, 480, 4000);
        // Row 0 is the newer post, so the feed lists newest first.
        assertEquals("新的帖子", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("小明", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_nick)).getText().toString());
        // With no saved user there is no current user after start.
        assertEquals(null, ServiceLocator.GetInstance().getInstance(UserService.class).getCurrentUser());
    }

    static long networkDispatchers() {
        // Counts live threads that are Volley NetworkDispatcher instances.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    @Test
    public void startWithSavedUserRestoresTheSession() throws Exception {
        StandInServer.User me = server.addUser("13800000002", "secret2", "阿花");
        String[] session = server.sessionFor(me.id);
        UserInfo saved = new UserInfo();
        saved.setId(me.id);
        saved.setNick("旧昵称");
        AppDataUtils.saveObject(RuntimeEnvironment.getApplication(), "USERINFO", saved);
        // The server's session id and auth token are saved as an earlier login would have left
        // them.
        AppDataUtils.saveString(RuntimeEnvironment.getApplication(), "LBSESSIONID", session[0]);
        AppDataUtils.saveString(RuntimeEnvironment.getApplication(), "lbAuthToken", session[1]);

        long dispatchers = networkDispatchers();
        MainActivity main = launchToMain().get();
        waitFor(() -> server.requests().contains("post/listIndex"));

        assertEquals(true, server.requests().contains("signined"));
        // A Volley RequestQueue starts 4 network dispatchers by default, so at most 4 new threads
        // means no second queue was started.
        assertTrue("the session check and the feed share one request queue", networkDispatchers() - dispatchers <= 4);
        UserService userService = ServiceLocator.GetInstance().getInstance(UserService.class);
        assertEquals(me.id, userService.getCurrentUserId());
        // The restored session id is put back into CookieUtils.
        assertEquals(session[0], CookieUtils.getSessionId());
        UserInfo checked = ServiceLocator.GetInstance().getInstance(UserInfo.class);
        assertNotNull(checked);
        // The nick comes from the server's check, replacing the saved 旧昵称.
        assertEquals("阿花", checked.getNick());
        assertNotNull(main.findViewById(R.id.list_home));
    }
}
