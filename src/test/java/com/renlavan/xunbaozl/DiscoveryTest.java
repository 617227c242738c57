/*
 * Exercises the discovery tab and tag detail against the local server: paging of the tags, users
 * and posts lists, following users from a list or a post, favouriting a tag and viewing its
 * collectors. count tallies how often a path was requested, which lets tests prove that paging
 * stopped. current finds the list shown for the tab chosen last. Tests wait on server state and
 * toasts using waitFor from the base class.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.StartActivity;
import com.renlavan.xunbaozl.activity.TagDetailActivity;
import com.renlavan.xunbaozl.home.PostDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.StandInServer;

public class DiscoveryTest extends AppTestBase {

    /**
     * Counts exact matches in the server's request log, so a path with anything appended is not
     * counted.
     */
    long count(String path) {
        return Collections.frequency(server.requests(), path);
    }

    /** The tab's list, which the fragment puts into ll_view when the tab is chosen. */
    static AbsListView current(MainActivity main) {
        // Only the first child of ll_view is read. A list holder yields its ListView and anything
        // else is cast to the grid holder, so an unexpected view fails with ClassCastException.
        View holder = ((android.view.ViewGroup) main.findViewById(R.id.ll_view)).getChildAt(0);
        return holder instanceof com.renlavan.xunbaozl.ui.SimpleListPullRefresh
                ? ((com.renlavan.xunbaozl.ui.SimpleListPullRefresh) holder).getRefreshableView()
                : ((com.renlavan.xunbaozl.ui.SimpleGridPullRefresh) holder).getRefreshableView();
    }

    /**
     * A null user launches logged out. After the tab click, the method waits in real time and on
     * the looper until tag/discovery has been requested exactly once.
     */
    MainActivity openDiscovery(StandInServer.User me) throws Exception {
        MainActivity main = me == null ? launchToMain().get() : launchLoggedIn(me).get();
        main.findViewById(R.id.ll_discovery).performClick();
        Thread.sleep(450);
        waitFor(() -> count("tag/discovery") == 1);
        return main;
    }

    /**
     * Adds thirteen tags, users and posts. Each list first shows 12 and scrolling brings the 13th.
     * A third, empty page ends paging, so further scrolls request nothing.
     */
    @Test
    public void eachTabLoadsOnFirstOpenAndPagesToItsEnd() throws Exception {
        StandInServer.User author = server.addUser("13300000001", "pass0001", "作者");
        for (int i = 0; i < 13; i++) {
            server.addTag("标签" + i);
            // Phones are built as 1330000010 + (i % 10) + i. For example, i = 3 gives 133000001033
            // and i = 12 gives 1330000010212, so all thirteen stay distinct.
            server.addUser("1330000010" + (i % 10) + i, "pw" + i + "xxxx", "用户" + i);
            server.addPost(author.id, "帖" + i, "描述" + i, "d" + i);
        }
        MainActivity main = openDiscovery(null);
        AbsListView tags = current(main);
        waitFor(() -> FeedTest.rows((ListView) tags).getCount() == 12);
        // Scroll on until the tags' empty page is asked for; the users' tab opens before it comes back.
        while (count("tag/discovery") < 3) {
            scrollToEnd(tags);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            for (long end = System.currentTimeMillis() + 300; count("tag/discovery") < 3 && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
            }
        }
        // Thirteen rows means the second page added the last tag and the empty page added none.
        assertEquals(13, FeedTest.rows((ListView) tags).getCount());
        main.findViewById(R.id.tv_user).performClick();
        AbsListView users = current(main);
        waitFor(() -> FeedTest.rows((ListView) users).getCount() == 12);

        main.findViewById(R.id.tv_tags).performClick();
        // The request count is saved so that three more scrolls can be shown to ask for nothing.
        long asked = count("tag/discovery");
        for (int i = 0; i < 3; i++) {
            scrollToEnd(tags);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals("the tags' empty page ended their paging", asked, count("tag/discovery"));

        main.findViewById(R.id.tv_share).performClick();
        GridView posts = (GridView) current(main);
        waitFor(() -> posts.getAdapter().getCount() == 12);
        for (int i = 0; i < 6; i++) {
            scrollToEnd(posts);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(13, posts.getAdapter().getCount());
        assertEquals("pages 0, 1 and the empty 2, then no more", 3, count("post/discovery"));
        // Row 0's view is built through the adapter, and clicking it must start
        // PostDetailActivity.
        posts.getAdapter().getView(0, null, posts).performClick();
        assertEquals(PostDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followAUserFromTheDiscoveryList() throws Exception {
        StandInServer.User me = server.addUser("13300000002", "pass0002", "我");
        StandInServer.User star = server.addUser("13300000003", "pass0003", "达人");
        MainActivity main = openDiscovery(me);
        main.findViewById(R.id.tv_user).performClick();
        ListView users = (ListView) current(main);
        waitFor(() -> FeedTest.rows(users).getCount() == 1);
        // The row view is built fresh with a null convertView, so the lookup reflects the
        // adapter's current data.
        ImageView focus = FeedTest.rows(users).getView(0, null, users).findViewById(R.id.iv_focus);
        focus.performClick();
        waitFor(() -> server.isFollowing(me.id, star.id) && "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        ImageView again = FeedTest.rows(users).getView(0, null, users).findViewById(R.id.iv_focus);
        // The test requires the rebuilt row's iv_focus to carry tag 0 before the second click
        // unfollows.
        assertEquals(0, again.getTag());
        again.performClick();
        waitFor(() -> !server.isFollowing(me.id, star.id) && "取消关注".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A logged-out tap on follow must open StartActivity and send no follow request to the server.
     */
    @Test
    public void aLoggedOutUserIsSentToLogInBeforeFollowing() throws Exception {
        StandInServer.User star = server.addUser("13300000004", "pass0004", "达人");
        MainActivity main = openDiscovery(null);
        main.findViewById(R.id.tv_user).performClick();
        ListView users = (ListView) current(main);
        waitFor(() -> FeedTest.rows(users).getCount() == 1);
        FeedTest.rows(users).getView(0, null, users).findViewById(R.id.iv_focus).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // startsWith catches any interested/ path, whatever follows the prefix.
        assertFalse(server.requests().stream().anyMatch(p -> p.startsWith("interested/")));
    }

    /**
     * Waits for the toggle to get a click listener before clicking. It then waits for the server
     * to record the follow and for the toggle's tag to become 0.
     */
    @Test
    public void followTheAuthorFromThePostDetail() throws Exception {
        StandInServer.User me = server.addUser("13300000005", "pass0005", "我");
        StandInServer.User author = server.addUser("13300000006", "pass0006", "作者");
        StandInServer.Post post = server.addPost(author.id, "帖", "关注作者", "a");
        launchLoggedIn(me);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("babyId", post.id)).setup().get();
        ImageView toggle = detail.findViewById(R.id.iv_toggle);
        waitFor(toggle::hasOnClickListeners);
        toggle.performClick();
        waitFor(() -> server.isFollowing(me.id, author.id));
        // Integer.valueOf(0).equals tolerates a null tag, where unboxing the tag would throw.
        waitFor(() -> Integer.valueOf(0).equals(toggle.getTag()));
    }

    /**
     * Sets up a tag with two posts and one favouriter. The header shows both counts, the grid
     * lists the two posts, and a collector can be followed. Favouriting and then unfavouriting
     * moves the collector count from 1 to 2 and back.
     */
    @Test
    public void tagDetailShowsItsPostsAndCollectorsAndCanBeFavourited() throws Exception {
        StandInServer.User me = server.addUser("13300000007", "pass0007", "我");
        StandInServer.User fan = server.addUser("13300000008", "pass0008", "收藏者");
        String tagId = server.addTag("青铜");
        for (int i = 0; i < 2; i++) {
            // tagPost links each new post to the tag, which gives the count of 2 shown in
            // tv_share.
            server.tagPost(server.addPost(fan.id, "鼎" + i, "青铜鼎" + i, "t" + i).id, tagId);
        }
        server.favorite(fan.id, tagId);
        launchLoggedIn(me);
        TagDetailActivity tag = Robolectric.buildActivity(TagDetailActivity.class,
                new Intent().putExtra("tagId", tagId)).setup().get();
        waitFor(() -> "青铜".equals(((TextView) tag.findViewById(R.id.tv_tagname)).getText().toString()));
        assertEquals("分享 2", ((TextView) tag.findViewById(R.id.tv_share)).getText().toString());
        assertEquals("收藏者 1", ((TextView) tag.findViewById(R.id.tv_collect)).getText().toString());
        // The grid is the first child of ll_tag. After tv_collect is clicked, that same slot holds
        // a list holder instead.
        GridView posts = (GridView) ((com.renlavan.xunbaozl.ui.SimpleGridPullRefresh)
                ((android.view.ViewGroup) tag.findViewById(R.id.ll_tag)).getChildAt(0)).getRefreshableView();
        waitFor(() -> posts.getAdapter().getCount() == 2);

        tag.findViewById(R.id.tv_collect).performClick();
        ListView collectors = ((com.renlavan.xunbaozl.ui.SimpleListPullRefresh)
                ((android.view.ViewGroup) tag.findViewById(R.id.ll_tag)).getChildAt(0)).getRefreshableView();
        waitFor(() -> FeedTest.rows(collectors).getCount() == 1);
        View collector = FeedTest.rows(collectors).getView(0, null, collectors);
        assertEquals("收藏者", ((TextView) collector.findViewById(R.id.tv_nick)).getText().toString());
        collector.findViewById(R.id.iv_toggle).performClick();
        waitFor(() -> server.isFollowing(me.id, fan.id));

        tag.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> server.favoritersOf(tagId).contains(me.id) && "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The count label is awaited on its own, apart from the server state and the toast.
        waitFor(() -> "收藏者 2".equals(((TextView) tag.findViewById(R.id.tv_collect)).getText().toString()));
        tag.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> !server.favoritersOf(tagId).contains(me.id) && "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "收藏者 1".equals(((TextView) tag.findViewById(R.id.tv_collect)).getText().toString()));
    }
}
