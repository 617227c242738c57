/*
 * Robolectric tests that drive a post's detail screen, its full comment list and the home feed's
 * row menu against a local test server, checking both what the screens show and what the server
 * received. Each test first seeds users, tags, posts and replies on the server, then launches the
 * app, clicks views and waits either for a request or reply to reach the server or for a view's
 * text to change. The helpers open a detail screen only once it is fully bound, reach the nested
 * comment box, run an @ or # picker and feed its result back, find where a comment's first link
 * starts, and check the image loader's disk cache.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavan.xunbaozl.activity.AtTagActivity;
import com.renlavan.xunbaozl.activity.AtUserActivity;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.PreviewPicturesActivity;
import com.renlavan.xunbaozl.home.PostCommentActivity;
import com.renlavan.xunbaozl.home.PostDetailActivity;
import com.renlavan.xunbaozl.preview.PicturePreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.sharesdk.onekeyshare.OnekeyShare;
import standin.StandInServer;

public class PostTest extends AppTestBase {

    /**
     * Starts the detail screen for a post id passed as the "babyId" extra, and returns it only
     * after the reply list has been requested, the title is non-empty and the like button has a
     * listener, so callers never act on a half-loaded screen.
     */
    PostDetailActivity openDetail(String postId) throws InterruptedException {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("babyId", postId)).setup().get();
        waitFor(() -> server.requests().contains("post/replyList/" + postId)
                && !"".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        waitFor(() -> detail.findViewById(R.id.bt_like).hasOnClickListeners());
        return detail;
    }

    static EditText commentBox(Activity a) {
        // The comment field sits inside the et_response view, so it is looked up in two steps; the
        // same lookup serves both the detail screen and the full comment list screen.
        return a.findViewById(R.id.et_response).findViewById(R.id.et_comment);
    }

    /** Runs the picker the app started for a result and hands its answer back. */
    <T extends Activity> void pick(Activity from, Class<T> picker, int row) throws InterruptedException {
        // Takes the request the app just started for a result and fails if it targets a different
        // screen, so this also proves that typing @ or # opened the expected picker.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), request.getComponent().getClassName());
        T screen = Robolectric.buildActivity(picker, request).setup().get();
        ListView list = FeedTest.list(screen.getWindow().getDecorView(), R.id.lv_atuser);
        // The row must exist before it is clicked; clicking too early would return no result.
        waitFor(() -> FeedTest.rows(list).getCount() > row);
        list.performItemClick(null, row, row);
        // Robolectric does not deliver results between activities by itself, so the picker's
        // result code and intent are passed back to the caller by hand.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void commentWithMentionsAndReplyToAComment() throws Exception {
        StandInServer.User author = server.addUser("13500000001", "pass0001", "作者");
        StandInServer.User friend = server.addUser("13500000002", "pass0002", "好友");
        StandInServer.User me = server.addUser("13500000003", "pass0003", "我");
        server.addTag("古玩");
        StandInServer.Post post = server.addPost(author.id, "瓷器", "青花", "a");
        // The friend's earlier reply gives the post one comment to begin with; it becomes child 1
        // once a newer comment is added, and later it is the target of a reply.
        server.reply(friend.id, post.id, "真好看");
        MainActivity main = launchLoggedIn(me).get();
        ListView home = FeedTest.list(main.getWindow().getDecorView(), R.id.list_home);
        waitFor(() -> FeedTest.rows(home).getCount() == 1);
        PostDetailActivity detail = openDetail(post.id);

        detail.findViewById(R.id.bt_send).performClick();
        // The toast for an empty comment is only recorded once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        EditText box = commentBox(detail);
        box.append("作者看");
        box.append("@");
        pick(detail, AtUserActivity.class, 0);
        box.append("#");
        pick(detail, AtTagActivity.class, 0);
        // Each picked user or tag is inserted after its @ or # with a trailing space, so "作者看"
        // plus the mention and the tag reads "作者看@作者 #古玩 ".
        assertEquals("作者看@作者 #古玩 ", box.getText().toString());
        detail.findViewById(R.id.bt_send).performClick();
        waitFor(() -> server.repliesOf(post.id).size() == 2);
        assertEquals("作者看@作者 #古玩 ", server.repliesOf(post.id).get(1));
        waitFor(() -> "评论(2)".equals(((TextView) detail.findViewById(R.id.tv_comment)).getText().toString()));
        LinearLayout comments = detail.findViewById(R.id.ll_comment);
        assertEquals(2, comments.getChildCount());
        assertEquals("作者看@作者 #古玩 ", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
        // "作者看" is three characters long, so a link that begins at index 3 begins exactly at the @
        // and not after it.
        assertEquals("the mention's link starts at its @", 3, firstLinkStart(comments.getChildAt(0).findViewById(R.id.tv_comment)));
        detail.findViewById(R.id.bt_tip).performClick();
        PostCommentActivity all = follow(detail, PostCommentActivity.class).get();
        ListView allList = FeedTest.list(all.getWindow().getDecorView(), R.id.lv_comment);
        waitFor(() -> FeedTest.rows(allList).getCount() == 2);
        assertEquals("作者看@作者 #古玩 ", ((TextView) FeedTest.rows(allList).getView(0, null, allList).findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(3, firstLinkStart(FeedTest.rows(allList).getView(0, null, allList).findViewById(R.id.tv_comment)));
        // The comment count on the home feed row also shows 2, so the new reply reaches the feed
        // without a manual refresh.
        assertEquals("2", ((TextView) FeedTest.rows(home).getView(0, null, home).findViewById(R.id.bt_msg)).getText().toString());

        // Newest comments come first, so child 1 is the friend's; clicking it switches the box to
        // reply mode, and the sent text is prefixed with the friend's nick: "好友" + "谢谢" gives
        // "好友谢谢".
        comments.getChildAt(1).performClick();
        assertEquals("回复好友:", commentBox(detail).getHint().toString());
        commentBox(detail).append("谢谢");
        detail.findViewById(R.id.bt_send).performClick();
        waitFor(() -> server.repliesOf(post.id).size() == 3);
        assertEquals("好友谢谢", server.repliesOf(post.id).get(2));

        // Quotes reach the server as typed; a mention cut by a multi-character delete is sent as its text.
        box.append("@");
        pick(detail, AtUserActivity.class, 0);
        box.append("说\"好\"");
        // Assuming the box is empty after the last send, it now holds "@作者 说\"好\"", and deleting
        // indexes 1 to 3 removes "作者", which leaves "@ 说\"好\"".
        box.getText().delete(1, 3);
        detail.findViewById(R.id.bt_send).performClick();
        waitFor(() -> server.repliesOf(post.id).size() == 4);
        assertEquals("@ 说\"好\"", server.repliesOf(post.id).get(3));
    }

    static int firstLinkStart(TextView view) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        // Takes the first ClickableSpan over the whole text; a comment with no link would throw
        // here instead of returning a position.
        return text.getSpanStart(text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0]);
    }

    @Test
    public void allCommentsPageOnAndTakeNewReplies() throws Exception {
        StandInServer.User author = server.addUser("13500000004", "pass0004", "作者");
        StandInServer.User me = server.addUser("13500000005", "pass0005", "我");
        StandInServer.Post post = server.addPost(author.id, "热帖", "很多评论", "a");
        // Thirteen replies, one more than the 12 rows the first page shows, so a second page is
        // needed.
        for (int i = 0; i < 13; i++) {
            server.reply(author.id, post.id, "第" + i + "条");
        }
        launchLoggedIn(me);
        PostDetailActivity detail = openDetail(post.id);
        detail.findViewById(R.id.bt_tip).performClick();
        PostCommentActivity all = follow(detail, PostCommentActivity.class).get();
        ListView list = FeedTest.list(all.getWindow().getDecorView(), R.id.lv_comment);
        waitFor(() -> FeedTest.rows(list).getCount() == 12);
        // The title counts every reply on the server (13), not just the 12 rows loaded so far.
        assertEquals("评论(13)", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
        scrollToEnd(list);
        waitFor(() -> FeedTest.rows(list).getCount() == 13);

        commentBox(all).append("我也来");
        all.findViewById(R.id.bt_send).performClick();
        waitFor(() -> "评论(14)".equals(((TextView) all.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals(14, FeedTest.rows(list).getCount());
        // Index 13 is the 14th reply, the one just sent from the full list screen.
        assertEquals("我也来", server.repliesOf(post.id).get(13));
    }

    @Test
    public void shareReportAndDeleteFromThePostsMenu() throws Exception {
        StandInServer.User me = server.addUser("13500000006", "pass0006", "我");
        StandInServer.User other = server.addUser("13500000007", "pass0007", "别人");
        // This post has no picture keys; later it fills a reused row whose menu must not carry
        // over.
        server.addPost(other.id, "无图", "没有图的帖");
        StandInServer.Post mine = server.addPost(me.id, "我的", "自己的帖", "a");
        StandInServer.Post theirs = server.addPost(other.id, "别人的", "别人的帖", "b");
        MainActivity main = launchLoggedIn(me).get();
        ListView home = FeedTest.list(main.getWindow().getDecorView(), R.id.list_home);
        waitFor(() -> FeedTest.rows(home).getCount() == 3);

        // Row 0 is the newest: someone else's post offers share and report only.
        FeedTest.rows(home).getView(0, null, home).findViewById(R.id.iv_other).performClick();
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("别人的帖", share.getStringExtra(Intent.EXTRA_TEXT));

        // The toast record is cleared so that the count checked below covers only the report.
        ShadowToast.reset();
        FeedTest.rows(home).getView(0, null, home).findViewById(R.id.iv_other).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> server.wasReported(theirs.id) && "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one toast after the looper runs, so a report leads to a single confirmation.
        assertEquals(1, ShadowToast.shownToastCount());

        // My own post also offers delete; it leaves the feed.
        FeedTest.rows(home).getView(1, null, home).findViewById(R.id.iv_other).performClick();
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // After the delete the feed holds two rows: the other user's post first, then the post
        // without pictures.
        waitFor(() -> FeedTest.rows(home).getCount() == 2);
        assertNull(server.getPost(mine.id));
        View row = FeedTest.rows(home).getView(0, null, home);
        assertEquals("别人的帖", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());

        // That row reused for the post without pictures offers nothing of the other post.
        View reused = FeedTest.rows(home).getView(1, row, home);
        assertEquals("没有图的帖", ((TextView) reused.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(false, reused.findViewById(R.id.iv_other).hasOnClickListeners());
    }

    /**
     * True once the image loader has a disk-cached copy of the 480-wide picture URL built from
     * this key.
     */
    static boolean cached(String key) {
        return com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache("http://img.standin.local/img/" + key + "?imageView2/2/w/480",
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache()) != null;
    }

    @Test
    public void picturesAndAvatarsOpenTheirPreviews() throws Exception {
        StandInServer.User author = server.addUser("13500000008", "pass0008", "作者");
        StandInServer.Post post = server.addPost(author.id, "三张图", "看图", "x1", "x2", "x3");
        launch();
        PostDetailActivity detail = openDetail(post.id);
        // Opening the detail loads the first picture, x1, into the cache.
        waitFor(() -> cached("x1"));
        // The third thumbnail, then the big picture, with the second never opened.
        ((android.view.ViewGroup) ((android.view.ViewGroup) detail.findViewById(R.id.horizonImageClickableListView))
                .getChildAt(0)).getChildAt(2).performClick();
        // Clicking the third thumbnail loads x3, while x2 is never loaded.
        waitFor(() -> cached("x3"));
        detail.findViewById(R.id.iv_object).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewPicturesActivity.class.getName(), preview.getComponent().getClassName());
        // Only the pictures already in the cache are handed to the viewer: x1 and x3 make 2, with
        // x2 left out.
        assertEquals("the cached pictures", 2, preview.getStringArrayListExtra("pics").size());
        PreviewPicturesActivity pictures = Robolectric.buildActivity(PreviewPicturesActivity.class, preview).setup().get();
        android.widget.ImageView shown = pictures.findViewById(R.id.iv_pic);
        // The expected pixel is built from the low 24 bits of the key's hash with full alpha, so a
        // match shows the viewer opened on x3 and not on another picture.
        assertEquals(Integer.toHexString(0xff000000 | "x3".hashCode() & 0xffffff), Integer.toHexString(
                ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0)));

        // Tapping the author's avatar opens that user's page, keyed by the "userId" extra.
        detail.findViewById(R.id.iv_head_image).performClick();
        Intent other = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.renlavan.xunbaozl.user.activity.OtherUserActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(author.id, other.getStringExtra("userId"));
    }
}
