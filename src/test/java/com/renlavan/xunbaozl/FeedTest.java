/*
 * Robolectric tests for the home feed and the post detail screen. Each test seeds users, posts,
 * likes and replies through `server`, launches the app, then polls with `waitFor` until the UI or
 * the server's state matches before it asserts. `list` and `rows` reach the data rows behind the
 * pull-to-refresh wrapper and any header adapter. `pagesRequested` reads the server's request log,
 * so the tests can see paging and refreshing without depending on the app's internals.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.home.PostDetailActivity;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.StandInServer;

public class FeedTest extends AppTestBase {

    /**
     * The view with `id` must be a `SimpleListPullRefresh`; any other view type makes the cast
     * throw `ClassCastException`.
     */
    static ListView list(View root, int id) {
        return ((SimpleListPullRefresh) root.findViewById(id)).getRefreshableView();
    }

    /**
     * Once a `ListView` has header or footer views, `getAdapter` returns a `HeaderViewListAdapter`
     * whose count includes them. Unwrapping it means a count of 12 is 12 posts.
     */
    static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Only exact matches of the path string are counted, so each home-feed page request adds one.
     */
    long pagesRequested() {
        return Collections.frequency(server.requests(), "post/listIndex");
    }

    @Test
    public void homeFeedPagesToItsEndAndRefreshes() throws Exception {
        StandInServer.User author = server.addUser("13600000001", "pass0001", "作者");
        // Thirteen posts is one more than the first page holds: page 0 gets 12, page 1 gets 1 and
        // page 2 comes back empty.
        for (int i = 0; i < 13; i++) {
            server.addPost(author.id, "帖" + i, "描述" + i, "p" + i);
        }
        MainActivity main = launchToMain().get();
        ListView home = list(main.getWindow().getDecorView(), R.id.list_home);
        waitFor(() -> rows(home).getCount() == 12);
        // Posts were added 0 to 12, yet row 0 shows post 12's description, so the feed lists the
        // newest first.
        assertEquals("描述12", ((TextView) rows(home).getView(0, null, home).findViewById(R.id.tv_desc)).getText().toString());

        // The first scroll loads page 1 (13 rows). The second asks for page 2, which is empty,
        // making three requests in all.
        scrollToEnd(home);
        waitFor(() -> rows(home).getCount() == 13);
        scrollToEnd(home);
        waitFor(() -> pagesRequested() == 3);
        // The test waits for the loading indicator to clear, so the next scroll is not taken up by
        // a load still in progress.
        waitFor(() -> !((SimpleListPullRefresh) main.findViewById(R.id.list_home)).isRefreshing());
        scrollToEnd(home);
        // Real time plus one second of main-looper time gives any load a chance to start; the
        // count staying at 3 shows that paging has stopped.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("an empty page past page 0 ends the paging", 3, pagesRequested());

        // This post is added after paging has ended, so only a pull-to-refresh can bring it into
        // the list.
        server.addPost(author.id, "新帖", "刚发的", "p13");
        // Back at the top of the list, a finger pulls it down.
        home.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        SimpleListPullRefresh pull = main.findViewById(R.id.list_home);
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The finger moves 100 dp, scaled to pixels by the display density (at density 2, from
        // y=10 to y=210) over 300 ms, which is a downward pull.
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 300, android.view.MotionEvent.ACTION_UP, 100, 10 + 100 * pull.getResources().getDisplayMetrics().density, 0));
        waitFor(() -> pagesRequested() == 4);
        // The list goes back to 12 rows rather than 14, so a refresh replaces the list with page 0
        // instead of appending, and the new post is on top.
        waitFor(() -> rows(home).getCount() == 12);
        assertEquals("刚发的", ((TextView) rows(home).getView(0, null, home).findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void likeAndUnlikeFromTheFeedRow() throws Exception {
        StandInServer.User author = server.addUser("13600000002", "pass0002", "作者");
        StandInServer.User me = server.addUser("13600000003", "pass0003", "我");
        StandInServer.Post post = server.addPost(author.id, "帖", "可以喜欢", "k");
        // The author's own like makes the count start at 1, so the tap must raise it to 2.
        server.like(author.id, post.id);
        MainActivity main = launchLoggedIn(me).get();
        ListView home = list(main.getWindow().getDecorView(), R.id.list_home);
        waitFor(() -> rows(home).getCount() == 1);

        Button like = rows(home).getView(0, null, home).findViewById(R.id.bt_like);
        assertEquals("1", like.getText().toString());
        like.performClick();
        waitFor(() -> server.likersOf(post.id).contains(me.id));
        waitFor(() -> "喜欢成功".equals(ShadowToast.getTextOfLatestToast()));
        // `getView` with a null convertView inflates a new row from the adapter's current data, so
        // the updated count has to be read from a fresh row rather than the old button.
        Button liked = rows(home).getView(0, null, home).findViewById(R.id.bt_like);
        assertEquals("2", liked.getText().toString());

        liked.performClick();
        waitFor(() -> !server.likersOf(post.id).contains(me.id));
        // A second tap undoes the like: the server drops the liker and the row's count goes back
        // to 1.
        waitFor(() -> "1".equals(((Button) rows(home).getView(0, null, home).findViewById(R.id.bt_like)).getText().toString()));
    }

    @Test
    public void postDetailShowsThePostLikersAndFirstComments() throws Exception {
        StandInServer.User author = server.addUser("13600000004", "pass0004", "作者");
        StandInServer.User fan = server.addUser("13600000005", "pass0005", "粉丝");
        StandInServer.Post post = server.addPost(author.id, "古钱币", "一枚铜钱", "a", "b");
        server.tagPost(post.id, server.addTag("钱币"));
        server.like(fan.id, post.id);
        // With six replies, the detail screen shows five of them, the header reports all six, and
        // the tip button offers to load more.
        for (int i = 0; i < 6; i++) {
            server.reply(fan.id, post.id, "评论" + i);
        }
        launch();
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("babyId", post.id)).setup().get();
        // One combined wait makes sure title, comments and liker avatar have all loaded before the
        // field checks below.
        waitFor(() -> "古钱币".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString())
                && ((LinearLayout) detail.findViewById(R.id.ll_comment)).getChildCount() == 5
                && ((LinearLayout) detail.findViewById(R.id.ll_head_image)).getChildCount() == 1);
        assertEquals("作者", ((TextView) detail.findViewById(R.id.tv_nick)).getText().toString());
        // The post has no location, so the address field shows its fallback text.
        assertEquals("未知地点", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("一枚铜钱", ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("#钱币", ((TextView) ((android.view.ViewGroup) detail.findViewById(R.id.wwv_multi_tips))
                .getChildAt(0)).getText().toString());
        assertEquals("评论(6)", ((TextView) detail.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("加载更多评论", ((Button) detail.findViewById(R.id.bt_tip)).getText().toString());
        // Reply 5 was added last, and it is among the five shown.
        assertTrue(StartTest.texts(detail.findViewById(R.id.ll_comment)).contains("评论5"));
    }

    @Test
    public void postWithoutCommentsInvitesTheFirst() throws Exception {
        StandInServer.User author = server.addUser("13600000006", "pass0006", "作者");
        StandInServer.Post post = server.addPost(author.id, "新东西", "还没人评论", "a");
        launch();
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("babyId", post.id)).setup().get();
        // The test waits for this post's reply-list request, then for the empty-state text, which
        // appears only once the list has come back empty.
        waitFor(() -> server.requests().contains("post/replyList/" + post.id));
        waitFor(() -> "还没有评论哦，快来抢占沙发吧".equals(((Button) detail.findViewById(R.id.bt_tip)).getText().toString()));
    }

    @Test
    public void likeFromTheDetailScreenUpdatesItsPost() throws Exception {
        StandInServer.User author = server.addUser("13600000007", "pass0007", "作者");
        StandInServer.User me = server.addUser("13600000008", "pass0008", "我");
        StandInServer.Post post = server.addPost(author.id, "帖", "喜欢它", "a");
        launchLoggedIn(me);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("babyId", post.id)).setup().get();
        Button like = detail.findViewById(R.id.bt_like);
        // The like button is clicked only once it has a listener; clicking before that would do
        // nothing and the wait on the server would time out.
        waitFor(() -> like.hasOnClickListeners());
        like.performClick();
        waitFor(() -> server.likersOf(post.id).contains(me.id));
        // After the like the count reads 1 and the liker row gains this user's avatar; the second
        // tap takes the count back to 0.
        waitFor(() -> "1".equals(like.getText().toString())
                && ((LinearLayout) detail.findViewById(R.id.ll_head_image)).getChildCount() == 1);
        like.performClick();
        waitFor(() -> !server.likersOf(post.id).contains(me.id));
        waitFor(() -> "0".equals(like.getText().toString()));
    }
}
