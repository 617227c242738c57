/*
 * Robolectric tests for the profile screens: the signed-in user's own page with its shared,
 * collected and liked tabs, the fans and following lists, another user's page, editing nick and
 * signature, and changing the avatar through the camera and crop flow. Each test seeds users,
 * posts, tags, follows and likes on a local test server, opens a screen and waits for view text,
 * adapter counts or server state to match. Results from the screens that edit a value or pick a
 * photo are fed back by hand with receiveResult. The request log kept by the server is counted to
 * check how many times a page was fetched or a change was sent.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.TagDetailActivity;
import com.renlavan.xunbaozl.fragment.MyLocalFragment;
import com.renlavan.xunbaozl.preview.PicturePreviewActivity;
import com.renlavan.xunbaozl.ui.SimpleGridPullRefresh;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.user.activity.FansActivity;
import com.renlavan.xunbaozl.user.activity.FocusActivity;
import com.renlavan.xunbaozl.user.activity.OtherUserActivity;
import com.renlavan.xunbaozl.user.activity.UpdateSpecialNameActivity;
import com.renlavan.xunbaozl.user.activity.UpdateUserNameActivity;
import com.renlavan.xunbaozl.user.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import standin.StandInServer;

public class ProfileTest extends AppTestBase {

    /**
     * Counts how many times one exact path appears in the server's request log, so tests can check
     * that a fetch or change happened a given number of times.
     */
    long count(String path) {
        return Collections.frequency(server.requests(), path);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each tab fills its container with a single view, so child 0 is the content of whichever tab
     * is showing now.
     */
    static View tabContent(Activity a, int container) {
        return ((ViewGroup) a.findViewById(container)).getChildAt(0);
    }

    /**
     * Signs in, switches to the "mine" tab and waits until that fragment is the one shown, so
     * callers can read the profile views directly.
     */
    MainActivity openMine(StandInServer.User me) throws Exception {
        MainActivity main = launchLoggedIn(me).get();
        main.findViewById(R.id.ll_mylocal).performClick();
        Thread.sleep(450);
        waitFor(() -> TabsTest.shown(main) instanceof MyLocalFragment);
        return main;
    }

    @Test
    public void myPageShowsMeAndMyPostsCollectedTagsAndLikes() throws Exception {
        StandInServer.User me = server.addUser("13100000001", "pass0001", "寻宝人");
        me.avatarUrl = "http://img.standin.local/img/my0?imageView2/2/w/480";
        StandInServer.User other = server.addUser("13100000002", "pass0002", "别人");
        // One post without pictures plus twelve with pictures makes 13 shares; the plain one is
        // oldest and ends up at position 12.
        StandInServer.Post plain = server.addPost(me.id, "我的0", "描述0");
        for (int i = 1; i < 13; i++) {
            server.addPost(me.id, "我的" + i, "描述" + i, "my" + i);
        }
        String tag = server.addTag("玉器");
        server.favorite(me.id, tag);
        server.like(me.id, server.addPost(other.id, "别人的", "被我喜欢", "o1").id);
        server.follow(me.id, other.id);
        server.follow(other.id, me.id);
        MainActivity main = openMine(me);
        // The share count appears only after the profile loads, so this wait also gates the other
        // header checks.
        waitFor(() -> "分享 13".equals(text(main, R.id.tv_share)));
        assertEquals("寻宝人", text(main, R.id.tv_username));
        assertEquals("未知", text(main, R.id.tv_area));
        assertEquals("寻宝之旅", text(main, R.id.tv_signature));
        // Me and the other user follow each other, which gives one followed user and one fan.
        assertEquals("1", text(main, R.id.tv_focus_num));
        assertEquals("1", text(main, R.id.tv_fans_num));

        GridView shares = ((SimpleGridPullRefresh) tabContent(main, R.id.ll_mylocal)).getRefreshableView();
        // The first page holds 12 posts, so the 13th needs a further load.
        waitFor(() -> shares.getAdapter().getCount() == 12);
        // Four scroll-to-end passes, each given real time and a second of looper time, to load the
        // last page and then try to load beyond it.
        for (int i = 0; i < 4; i++) {
            scrollToEnd(shares);
            Thread.sleep(600);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(13, shares.getAdapter().getCount());
        // Even after four scrolls the post list path was requested only three times, so once the
        // list runs out, scrolling stops asking for more.
        assertEquals(3, count("post/list/" + me.id));
        // A cell reused for my post without pictures opens that post.
        View reused = shares.getAdapter().getView(12, shares.getAdapter().getView(0, null, shares), shares);
        reused.performClick();
        assertEquals(plain.id, shadowOf(main).getNextStartedActivity().getStringExtra("babyId"));

        assertEquals("收藏 1", text(main, R.id.tv_collect));
        main.findViewById(R.id.tv_collect).performClick();
        ListView collected = ((SimpleListPullRefresh) tabContent(main, R.id.ll_mylocal)).getRefreshableView();
        waitFor(() -> FeedTest.rows(collected).getCount() == 1);
        View collectedRow = FeedTest.rows(collected).getView(0, null, collected);
        assertEquals("玉器", ((TextView) collectedRow.findViewById(R.id.tv_tag_name)).getText().toString());
        // Un-collected from the tag's page while my page stays open.
        collectedRow.findViewById(R.id.iv_tag_photo).performClick();
        TagDetailActivity tagPage = follow(main, TagDetailActivity.class).get();
        waitFor(() -> "收藏者 1".equals(text(tagPage, R.id.tv_collect)));
        tagPage.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> "收藏 0".equals(text(main, R.id.tv_collect)));
        assertTrue(server.favoritersOf(tag).isEmpty());
        assertEquals(0, FeedTest.rows(collected).getCount());

        main.findViewById(R.id.tv_like).performClick();
        GridView likes = ((SimpleGridPullRefresh) tabContent(main, R.id.ll_mylocal)).getRefreshableView();
        waitFor(() -> likes.getAdapter().getCount() == 1);
        assertEquals("喜欢 1", text(main, R.id.tv_like));

        TabsTest.shown(main).getView().findViewById(R.id.iv_head_image).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview screen gets the avatar URL with "/q/90" appended.
        assertEquals("http://img.standin.local/img/my0?imageView2/2/w/480/q/90", preview.getStringExtra("url"));
        Robolectric.buildActivity(PicturePreviewActivity.class, preview).setup();
        // Building the preview screen actually fetches the avatar image from the server.
        waitFor(() -> server.requests().contains("img/my0"));
    }

    @Test
    public void fansAndFollowingListTheUsersAndFollowFromARow() throws Exception {
        StandInServer.User me = server.addUser("13100000003", "pass0003", "我");
        StandInServer.User fan = server.addUser("13100000004", "pass0004", "粉丝");
        StandInServer.User idol = server.addUser("13100000005", "pass0005", "偶像");
        server.follow(fan.id, me.id);
        server.follow(me.id, idol.id);
        MainActivity main = openMine(me);
        main.findViewById(R.id.ll_fans).performClick();
        FansActivity fans = follow(main, FansActivity.class).get();
        ListView fanList = ((SimpleListPullRefresh) fans.findViewById(R.id.lv_fans)).getRefreshableView();
        waitFor(() -> FeedTest.rows(fanList).getCount() == 1);
        View row = FeedTest.rows(fanList).getView(0, null, fanList);
        assertEquals("粉丝", ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());
        // The toggle on a fan's row follows that fan back.
        row.findViewById(R.id.iv_toggle).performClick();
        waitFor(() -> server.isFollowing(me.id, fan.id));

        main.findViewById(R.id.ll_focus).performClick();
        FocusActivity focus = follow(main, FocusActivity.class).get();
        ListView focusList = ((SimpleListPullRefresh) focus.findViewById(R.id.lv_focus)).getRefreshableView();
        // Two followed users now: the idol, and the fan followed back a moment ago; the idol is in
        // row 0.
        waitFor(() -> FeedTest.rows(focusList).getCount() == 2);
        View idolRow = FeedTest.rows(focusList).getView(0, null, focusList);
        assertEquals("偶像", ((TextView) idolRow.findViewById(R.id.tv_nick)).getText().toString());
        idolRow.findViewById(R.id.iv_toggle).performClick();
        waitFor(() -> !server.isFollowing(me.id, idol.id));
    }

    @Test
    public void anotherUsersPageFollowsAndASecondUserReplacesTheFirst() throws Exception {
        StandInServer.User me = server.addUser("13100000006", "pass0006", "我");
        StandInServer.User first = server.addUser("13100000007", "pass0007", "甲");
        StandInServer.User second = server.addUser("13100000008", "pass0008", "乙");
        server.addPost(first.id, "甲的帖", "甲的", "a1");
        server.favorite(first.id, server.addTag("邮票"));
        server.addPost(second.id, "乙的帖", "乙的", "b1");
        server.addPost(second.id, "乙的帖2", "乙的2", "b2");
        launchLoggedIn(me);
        ActivityController<OtherUserActivity> c = Robolectric.buildActivity(OtherUserActivity.class,
                new Intent().putExtra("userId", first.id)).setup();
        OtherUserActivity page = c.get();
        waitFor(() -> "甲".equals(text(page, R.id.tv_username)));
        assertEquals("收藏 1", text(page, R.id.tv_collect));
        GridView posts = ((SimpleGridPullRefresh) tabContent(page, R.id.ll_mylocal)).getRefreshableView();
        waitFor(() -> posts.getAdapter().getCount() == 1);
        // The likes tab label is hidden on another user's page.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tv_like).getVisibility());
        page.findViewById(R.id.bt_toggle).performClick();
        waitFor(() -> server.isFollowing(me.id, first.id));

        // A new intent to the same activity shows the second user in place of the first, and the
        // posts tab reloads for them.
        c.newIntent(new Intent().putExtra("userId", second.id));
        waitFor(() -> "乙".equals(text(page, R.id.tv_username)));
        GridView secondPosts = ((SimpleGridPullRefresh) tabContent(page, R.id.ll_mylocal)).getRefreshableView();
        waitFor(() -> secondPosts.getAdapter().getCount() == 2);

        // When the page belongs to the signed-in user, the toggle opens the edit screen instead of
        // following.
        OtherUserActivity mine = Robolectric.buildActivity(OtherUserActivity.class,
                new Intent().putExtra("userId", me.id)).setup().get();
        waitFor(() -> "我".equals(text(mine, R.id.tv_username)));
        mine.findViewById(R.id.bt_toggle).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editNickAndSignatureShowOnTheProfileAndMyPage() throws Exception {
        StandInServer.User me = server.addUser("13100000009", "pass0009", "旧名");
        MainActivity main = openMine(me);
        main.findViewById(R.id.bt_userinfo).performClick();
        UserInfoActivity info = follow(main, UserInfoActivity.class).get();

        info.findViewById(R.id.ll_user_name).performClick();
        Intent nickRequest = shadowOf(info).getNextStartedActivityForResult().intent;
        UpdateUserNameActivity nick = Robolectric.buildActivity(UpdateUserNameActivity.class, nickRequest).setup().get();
        ((EditText) nick.findViewById(R.id.et_username)).setText("");
        nick.findViewById(R.id.tv_save).performClick();
        assertEquals(nick.getString(R.string.nick_empty_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.et_username)).setText("一二三四五六七八九十一");
        nick.findViewById(R.id.tv_save).performClick();
        assertEquals(nick.getString(R.string.nick_length_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.et_username)).setText("新名字");
        nick.findViewById(R.id.tv_save).performClick();
        waitFor(nick::isFinishing);
        // The edit screen's result is delivered back by hand, and the profile then shows the new
        // nick, which the server also holds.
        shadowOf(info).receiveResult(nickRequest, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("新名字", text(info, R.id.tv_user_name));
        assertEquals("新名字", server.findByPhone("13100000009").nick);

        info.findViewById(R.id.ll_special_name).performClick();
        Intent signRequest = shadowOf(info).getNextStartedActivityForResult().intent;
        UpdateSpecialNameActivity sign = Robolectric.buildActivity(UpdateSpecialNameActivity.class, signRequest).setup().get();
        ((EditText) sign.findViewById(R.id.et_specialname)).setText("爱收藏");
        sign.findViewById(R.id.tv_save).performClick();
        waitFor(sign::isFinishing);
        shadowOf(info).receiveResult(signRequest, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("爱收藏", text(info, R.id.tv_special_name));

        // The "mine" page, still open underneath, picks up both edits.
        waitFor(() -> "新名字".equals(text(main, R.id.tv_username)) && "爱收藏".equals(text(main, R.id.tv_signature)));
    }

    @Test
    public void changeTheAvatarWithAPhotoUploadedToQiniu() throws Exception {
        StandInServer.User me = server.addUser("13100000010", "pass0010", "换头像");
        launchLoggedIn(me);
        // An earlier visit to the profile screen, left and destroyed, must not react any more.
        Robolectric.buildActivity(UserInfoActivity.class).setup().pause().stop().destroy();
        // A second profile screen is built after the first was destroyed; only this one may drive
        // the upload below.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The upload token must be present before a photo is picked.
        waitFor(() -> info.token != null);
        info.findViewById(R.id.ll_head_image).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera writes its picture where it was asked to; then the crop screen does the same.
        File photo = new File("/sdcard/temp.jpg");
        photo.getParentFile().mkdirs();
        PublishTest.writeJpeg(photo, 40, 40, 0xff3366cc);
        try {
            // The camera result makes the screen start a crop request, and the crop result starts
            // the upload and then the modify request.
            shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
            Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
            waitFor(() -> server.requests().contains("userinfo/modify"));
            waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(server.findByPhone("13100000010").avatarUrl.startsWith("http://img.standin.local/img/"));
            // A short real-time pause and a looper idle give any repeated modify request time to
            // arrive before it is counted.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("one avatar change, one modify", 1, count("userinfo/modify"));

            // Without the server the upload fails: the dialog closes and says so.
            server.stop();
            info.findViewById(R.id.ll_head_image).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
            shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
            // The progress dialog is up right after the crop; the checks below show that the
            // failure closes it and shows "上传失败".
            assertTrue(info.progressDialog.isShowing());
            waitFor(() -> !info.progressDialog.isShowing());
            assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // The photo file is removed even when an assertion fails, so no other test starts with
            // it on disk.
            photo.delete();
        }
    }
}
