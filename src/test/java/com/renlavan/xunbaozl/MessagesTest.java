/*
 * Robolectric tests for the messages tab and for push handling. `openMessages` logs in, switches
 * to the messages tab and waits for its first `msg/list` request. `shownList` follows whichever
 * sub-list (notifications or followed feed) is in `ll_view`. For pushes, `push` builds the push
 * service's broadcast intent and `deliver` hands it to the receiver declared in the manifest.
 * `open` acts as a tapped notification that brings `MainActivity` forward, and `started` reports
 * what `MainActivity` launched next, so each push case can be checked as one string.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavan.xunbaozl.activity.AccountBindActivity;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.SplashActivity;
import com.renlavan.xunbaozl.activity.TagDetailActivity;
import com.renlavan.xunbaozl.activity.WebActivity;
import com.renlavan.xunbaozl.discovery.DiscoveryFragment;
import com.renlavan.xunbaozl.fragment.DynamicFragment;
import com.renlavan.xunbaozl.friends.activity.FriendsRecommendedActivity;
import com.renlavan.xunbaozl.home.PostCommentActivity;
import com.renlavan.xunbaozl.home.PostDetailActivity;
import com.renlavan.xunbaozl.receiver.TWMessageReceiver;
import com.renlavan.xunbaozl.user.activity.OtherUserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import standin.StandInServer;

public class MessagesTest extends AppTestBase {

    long count(String path) {
        return Collections.frequency(server.requests(), path);
    }

    MainActivity openMessages(StandInServer.User me) throws Exception {
        MainActivity main = launchLoggedIn(me).get();
        main.findViewById(R.id.ll_dynamic).performClick();
        // The real-time sleep lets work on other threads move forward, which idling the main
        // looper alone does not.
        Thread.sleep(450);
        waitFor(() -> TabsTest.shown(main) instanceof DynamicFragment && count("msg/list") == 1);
        return main;
    }

    static ListView shownList(MainActivity main) {
        // The first child of `ll_view` must be a `SimpleListPullRefresh`; the cast throws
        // otherwise.
        return ((com.renlavan.xunbaozl.ui.SimpleListPullRefresh)
                ((ViewGroup) main.findViewById(R.id.ll_view)).getChildAt(0)).getRefreshableView();
    }

    @Test
    public void messagesPageOnAndOfferFollowingBackAndOpenLikedPosts() throws Exception {
        StandInServer.User me = server.addUser("13200000001", "pass0001", "我");
        StandInServer.Post post = server.addPost(me.id, "我的帖", "被喜欢", "m1");
        StandInServer.User liker = server.addUser("13200000002", "pass0002", "喜欢者");
        server.like(liker.id, post.id);
        for (int i = 0; i < 12; i++) {
            // The phone numbers are a prefix plus 10 through 21. The last fan (i = 11) gets the
            // number ending in 121, which the follow-back check below looks up.
            server.follow(server.addUser("132000001" + (10 + i), "pw" + i + "xxxx", "粉丝" + i).id, me.id);
        }
        MainActivity main = openMessages(me);
        ListView notify = shownList(main);
        // Twelve follows and one like make 13 events: 12 on page 0, 1 on page 1, and an empty page
        // 2.
        waitFor(() -> FeedTest.rows(notify).getCount() == 12);
        // The test keeps scrolling until three requests have been made, since a scroll during a
        // load may not start another.
        while (count("msg/list") < 3) {
            scrollToEnd(notify);
            Thread.sleep(600);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        waitFor(() -> FeedTest.rows(notify).getCount() == 13);
        scrollToEnd(notify);
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("the empty page ended the paging", 3, count("msg/list"));

        // Row 0 is the newest follower, and tapping its toggle makes `me` follow that user back.
        View newestFan = FeedTest.rows(notify).getView(0, null, notify);
        assertEquals("关注了你", ((TextView) newestFan.findViewById(R.id.tv_message)).getText().toString());
        newestFan.findViewById(R.id.iv_toggle).performClick();
        waitFor(() -> server.isFollowing(me.id, server.findByPhone("13200000121").id));

        // The like happened before all the follows, so it is the last row, index 12.
        View like = FeedTest.rows(notify).getView(12, null, notify);
        assertEquals("喜欢了你的宝贝", ((TextView) like.findViewById(R.id.tv_message)).getText().toString());
        ((ViewGroup) like.findViewById(R.id.ll_babys)).getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post.id, open.getStringExtra("babyId"));
    }

    @Test
    public void feedShowsWhatFollowedUsersDidAndItsEndIsKnown() throws Exception {
        StandInServer.User me = server.addUser("13200000003", "pass0003", "我");
        StandInServer.User friend = server.addUser("13200000004", "pass0004", "朋友");
        StandInServer.User stranger = server.addUser("13200000005", "pass0005", "路人");
        server.follow(me.id, friend.id);
        for (int i = 0; i < 13; i++) {
            // The friend likes 13 posts and then follows the stranger, giving 14 feed events with
            // the follow as the newest.
            server.like(friend.id, server.addPost(stranger.id, "路人的帖" + i, "好看", "f" + i).id);
        }
        server.follow(friend.id, stranger.id);
        MainActivity main = openMessages(me);
        main.findViewById(R.id.tv_focus).performClick();
        ListView feed = shownList(main);
        waitFor(() -> FeedTest.rows(feed).getCount() == 12);
        // Five scrolls are more than the three pages need; the request count below shows that the
        // extra scrolls asked for nothing.
        for (int i = 0; i < 5; i++) {
            scrollToEnd(feed);
            Thread.sleep(600);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(14, FeedTest.rows(feed).getCount());
        assertEquals("pages 0, 1 and the empty 2, then no more", 3, count("feed/list"));
        View followed = FeedTest.rows(feed).getView(0, null, feed);
        assertEquals("关注了路人", ((TextView) followed.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, followed.findViewById(R.id.iv_toggle).getVisibility());
        // The row's button is the follow toggle of whoever acted: here someone already followed.
        followed.findViewById(R.id.iv_toggle).performClick();
        // Since `me` already follows the friend who acted, the toggle unfollows them.
        waitFor(() -> !server.isFollowing(me.id, friend.id));
        // Row 1 is the most recent of the friend's 13 likes.
        assertEquals("喜欢了路人的宝贝", ((TextView) FeedTest.rows(feed).getView(1, null, feed).findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aRowReusedFromALikeShowsTheAddressOfAReply() throws Exception {
        StandInServer.User me = server.addUser("13200000006", "pass0006", "我");
        StandInServer.User friend = server.addUser("13200000007", "pass0007", "朋友");
        StandInServer.Post mine = server.addPost(me.id, "我的帖", "好看", "r1");
        server.follow(me.id, friend.id);
        server.like(friend.id, mine.id);
        server.reply(friend.id, mine.id, "真好");
        MainActivity main = openMessages(me);
        ListView notify = shownList(main);
        waitFor(() -> FeedTest.rows(notify).getCount() == 2);
        // One like and one reply give two rows, and the check runs on the notification list and
        // again on the followed feed.
        assertReusedLikeRowShowsTheReplysAddress(notify);
        main.findViewById(R.id.tv_focus).performClick();
        ListView feed = shownList(main);
        waitFor(() -> FeedTest.rows(feed).getCount() == 2);
        assertReusedLikeRowShowsTheReplysAddress(feed);
    }

    /**
     * The index of the like row comes from item 0's `FeedVo` type. The like row, freshly inflated,
     * has its address hidden. It is then passed as `convertView` to the reply row, which must set
     * the address back to visible and not keep the like's `GONE`.
     */
    static void assertReusedLikeRowShowsTheReplysAddress(ListView list) {
        android.widget.ListAdapter rows = FeedTest.rows(list);
        int like = "LIKE".equals(((com.renlavan.xunbaozl.vo.FeedVo) rows.getItem(0)).getFeedMessageType()) ? 0 : 1;
        View row = rows.getView(like, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.tv_address).getVisibility());
        View reused = rows.getView(1 - like, row, list);
        assertEquals("评论了", ((TextView) reused.findViewById(R.id.tv_message)).getText().toString().substring(0, 3));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.tv_address).getVisibility());
    }

    static Intent push(String type, String customContent) {
        // The action string and the app's package make the intent resolve only to this app's push
        // receiver.
        return new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("type", type).putExtra("customContent", customContent);
    }

    @Test
    public void aPushShowsTheBadgeEvenWhenItStartedTheProcess() throws Exception {
        // The receiver is created before `MainActivity` exists, as when a push starts the process.
        // Its `onReceive` still has to reach the activity launched afterwards and show the badge
        // for `badge` 2.
        TWMessageReceiver startedByPush = new TWMessageReceiver();
        MainActivity main = launchToMain().get();
        startedByPush.onReceive(main, push("showed", "{\"action\":3,\"tabtype\":0,\"badge\":2}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_badge).getVisibility());

        // A later push with `badge` 0 goes through a new receiver instance and hides the badge
        // again.
        deliver(push("text", "{\"badge\":0}"));
        assertEquals(View.GONE, main.findViewById(R.id.iv_badge).getVisibility());
    }

    /** The push service's broadcast, delivered as Android does: to a new instance of the manifest's receiver. */
    static void deliver(Intent push) throws Exception {
        // The receiver class is the first one the package manager resolves for the intent;
        // `get(0)` throws if none is declared.
        String receiver = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo.name;
        ((android.content.BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance())
                .onReceive(RuntimeEnvironment.getApplication(), push);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The push service broadcasts a tapped notification; the receiver brings MainActivity forward with it. */
    void open(ActivityController<MainActivity> c, String customContent) throws Exception {
        deliver(push("clicked", customContent));
        // The tap makes the receiver start `MainActivity`. Passing that intent to `newIntent`
        // delivers it to the running instance instead of creating another.
        Intent toMain = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        c.newIntent(toMain);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    String started(MainActivity main, String extra) {
        Intent i = shadowOf(main).getNextStartedActivity();
        // The result is the class name, plus ":" and the named extra when `extra` is non-null.
        // Each call takes one intent off the queue.
        return i.getComponent().getClassName() + (extra == null ? "" : ":" + i.getStringExtra(extra));
    }

    @Test
    public void anOpenedNotificationCarriesOutItsAction() throws Exception {
        StandInServer.User me = server.addUser("13200000006", "pass0006", "我");
        ActivityController<MainActivity> c = launchLoggedIn(me);
        MainActivity main = c.get();
        // Each payload is checked against the one activity it must start, and for detail pushes,
        // against the extra carrying `detailid`.
        open(c, "{\"action\":2,\"urltype\":0,\"url\":\"http://example.test/news\"}");
        assertEquals(WebActivity.class.getName() + ":http://example.test/news", started(main, "url"));
        open(c, "{\"action\":4}");
        assertEquals(FriendsRecommendedActivity.class.getName(), started(main, null));
        open(c, "{\"action\":5}");
        assertEquals(AccountBindActivity.class.getName(), started(main, null));
        open(c, "{\"action\":6,\"detailtype\":0,\"detailid\":\"7\"}");
        assertEquals(PostDetailActivity.class.getName() + ":7", started(main, "babyId"));
        open(c, "{\"action\":6,\"detailtype\":1,\"detailid\":\"8\"}");
        assertEquals(OtherUserActivity.class.getName() + ":8", started(main, "userId"));
        open(c, "{\"action\":6,\"detailtype\":2,\"detailid\":\"9\"}");
        assertEquals(TagDetailActivity.class.getName() + ":9", started(main, "tagId"));
        open(c, "{\"action\":6,\"detailtype\":3,\"detailid\":\"10\"}");
        assertEquals(PostCommentActivity.class.getName() + ":10", started(main, "babyId"));

        // Tab actions switch the fragment inside `MainActivity` and start no activity.
        open(c, "{\"action\":3,\"tabtype\":1}");
        assertTrue(TabsTest.shown(main) instanceof DiscoveryFragment);
        open(c, "{\"action\":3,\"tabtype\":2}");
        assertTrue(TabsTest.shown(main) instanceof DynamicFragment);
    }

    @Test
    public void aTappedNotificationStartsTheAppFirstWhenItIsNotRunning() throws Exception {
        deliver(push("clicked", "{\"action\":6,\"detailtype\":2,\"detailid\":\"9\"}"));
        // With no activity running, the tap launches `SplashActivity` from the application. After
        // the splash hands over to `MainActivity`, that screen still opens the pushed tag detail.
        Intent toSplash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        ActivityController<SplashActivity> splash = launch(toSplash);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = follow(splash.get(), MainActivity.class).get();
        assertEquals(TagDetailActivity.class.getName() + ":9", started(main, "tagId"));
    }
}
