/*
 * Robolectric tests for the publishing flow: a photo reaches ReleaseActivity either from the
 * camera through CropActivity or from MultiImageSelectorActivity, tags come from AddTagActivity,
 * and publishing uploads to StandInServer and sends the user back to MainActivity. Each screen is
 * built by hand from the intent the screen before it started. Its answer is handed back with
 * receiveResult, so the static helpers do the system's activity routing and must be called in the
 * order a user would tap. The grid helpers take the last child of ImageGridLayout as its add cell.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarex.chipsedittextlibrary.ChipsMultiAutoCompleteTextview;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.snap.AddTagActivity;
import com.renlavan.xunbaozl.snap.CameraActivity;
import com.renlavan.xunbaozl.snap.CropActivity;
import com.renlavan.xunbaozl.snap.ReleaseActivity;
import com.renlavan.xunbaozl.ui.ImageGridLayout;
import com.renvoria.FileOperateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import standin.StandInServer;

public class PublishTest extends AppTestBase {

    @Before
    public void sdCard() {
        // Runs before each test, so picture() and the screens under test all see mounted external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Writes a one-colour JPEG, as a camera or the gallery would leave it. */
    static File writeJpeg(File file, int width, int height, int color) throws Exception {
        // The bitmap's width and height become the decoded size of the file, which
        // cropAPhotoToASquare checks after cropping.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A picture in the device's picture folder. */
    static File picture(String name, int color) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist on a fresh Robolectric file system; the result is ignored
        // because mkdirs also returns false when the folder is already there.
        dir.mkdirs();
        return writeJpeg(new File(dir, name), 30, 20, color);
    }

    static ImageGridLayout grid(ReleaseActivity release) {
        // The grid is the first child of the R.id.ll_grid container, not the container itself.
        return (ImageGridLayout) ((ViewGroup) release.findViewById(R.id.ll_grid)).getChildAt(0);
    }

    /** Taps the grid's "+" and picks the menu row. */
    static Intent addFromGrid(ReleaseActivity release, int row) {
        ImageGridLayout grid = grid(release);
        // The last child is the add cell; in these tests menu row 0 leads to CameraActivity and
        // row 1 to the gallery selector.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        // The menu starts its screen for a result, so the intent is taken from the for-result
        // queue; callers later pass it to receiveResult as the request so the answer matches it.
        return shadowOf(release).getNextStartedActivityForResult().intent;
    }

    /** The selector is asked to tick the first n pictures, then answers. */
    static void pickFromGallery(ReleaseActivity release, Intent request, int n) {
        // setup() takes the selector through create, start and resume with the grid's request, so
        // it sees the EXTRA_SELECT_COUNT the release screen set.
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, request).setup().get();
        // Views are found by position: child 1 of the content root is the picture list and child 0
        // is the button that commits the selection.
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (int i = 0; i < n; i++) {
            // Ticks positions 0 to n-1; pickPhotosFromTheGalleryUpToNine asks for more than the
            // allowed count and expects the extra clicks to add nothing.
            list.performItemClick(null, i, i);
        }
        root.getChildAt(0).performClick();
        // The selector's result code and data go to the release screen as the answer to the same
        // request intent.
        shadowOf(release).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** Takes a shot and opens the crop screen the camera asks for; the device's camera writes the picture. */
    static CropActivity shoot(CameraActivity camera, int width, int height) throws Exception {
        camera.findViewById(R.id.btn_shutter_camera).performClick();
        // The shutter's started intent names the crop screen and carries the target file in the
        // "path" extra.
        Intent request = shadowOf(camera).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), request.getComponent().getClassName());
        // The file is written before the crop screen is built, so it already exists when
        // CropActivity is set up from the same intent.
        writeJpeg(new File(request.getStringExtra("path")), width, height, 0xffcc3333);
        return Robolectric.buildActivity(CropActivity.class, request).setup().get();
    }

    /** Taps a crop screen button and hands its answer back to the camera. */
    static void finishCrop(CameraActivity camera, CropActivity crop, int button) {
        crop.findViewById(button).performClick();
        // The crop screen's own intent is the camera's request, so the camera gets the answer for
        // the call it made.
        shadowOf(camera).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void takeAPhotoFromMainThenAnotherForTheGrid() throws Exception {
        // The first photo comes from the main screen's camera and opens ReleaseActivity directly;
        // the second comes from the grid and is returned as a result, taking the grid from 1 image
        // to 2.
        StandInServer.User me = server.addUser("12900000001", "pass0001", "我");
        MainActivity main = launchLoggedIn(me).get();
        main.findViewById(R.id.ll_camera).performClick();
        CameraActivity camera = follow(main, CameraActivity.class).get();
        finishCrop(camera, shoot(camera, 30, 20), R.id.bt_ok);
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), next.getComponent().getClassName());
        // imgPath must name the cropped file on disk, not just a path string.
        assertTrue(new File(next.getStringExtra("imgPath")).exists());

        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, next).setup().get();
        assertEquals(1, grid(release).getImgPaths().size());
        Intent again = addFromGrid(release, 0);
        // needReturn marks the camera as opened from the grid; that camera then finishes with
        // RESULT_OK instead of starting ReleaseActivity again.
        assertTrue(again.getBooleanExtra("needReturn", false));
        CameraActivity second = Robolectric.buildActivity(CameraActivity.class, again).setup().get();
        finishCrop(second, shoot(second, 30, 20), R.id.bt_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        // The second camera's result data goes back to the first release screen, which appends the
        // new image.
        shadowOf(release).receiveResult(again, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        assertEquals(2, grid(release).getImgPaths().size());
    }

    @Test
    public void pickPhotosFromTheGalleryUpToNine() throws Exception {
        // Ten pictures, one more than the nine-image limit; i * 0x101010 gives each a different
        // grey, from black for i = 0 up to 0x909090 for i = 9.
        for (int i = 0; i < 10; i++) {
            picture("g" + i + ".jpg", 0xff000000 | i * 0x101010);
        }
        StandInServer.User me = server.addUser("12900000002", "pass0002", "我");
        launchLoggedIn(me);
        // Built with no intent extras, so the grid starts empty and the first request allows all
        // 9.
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        Intent first = addFromGrid(release, 1);
        assertEquals(9, first.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        pickFromGallery(release, first, 2);
        assertEquals(2, grid(release).getImgPaths().size());
        Intent second = addFromGrid(release, 1);
        // 7 is 9 minus the 2 pictures already in the grid.
        assertEquals(7, second.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        // Asks for 8 but only 7 can be ticked, so the grid ends at 2 + 7 = 9.
        pickFromGallery(release, second, 8);
        assertEquals("the selector stops at the count it was given", 9, grid(release).getImgPaths().size());
        assertEquals("no \"+\" at nine", 9, grid(release).getChildCount());
    }

    @Test
    public void cropAPhotoToASquare() throws Exception {
        StandInServer.User me = server.addUser("12900000005", "pass0005", "我");
        MainActivity main = launchLoggedIn(me).get();
        main.findViewById(R.id.ll_camera).performClick();
        CameraActivity camera = follow(main, CameraActivity.class).get();
        CropActivity crop = shoot(camera, 60, 40);
        // The crop request's file lies in the image folder that FileOperateUtil gives for the
        // "renlavan" name.
        assertEquals(FileOperateUtil.getFolderPath(camera, FileOperateUtil.TYPE_IMAGE, "renlavan"),
                new File(crop.getIntent().getStringExtra("path")).getParent());
        // Cancel leaves the camera open and starts nothing, so a second shot can follow on the
        // same camera.
        finishCrop(camera, crop, R.id.bt_cancel);
        assertFalse("a cancelled crop returns to the camera", camera.isFinishing());
        assertNull(shadowOf(camera).getNextStartedActivity());

        finishCrop(camera, shoot(camera, 60, 40), R.id.bt_ok);
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), next.getComponent().getClassName());
        Bitmap cropped = BitmapFactory.decodeFile(next.getStringExtra("imgPath"));
        // A 60x40 shot is cropped to its shorter side, giving 40x40.
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
    }

    @Test
    public void addTagsFromHotSearchAndRecentlyUsed() throws Exception {
        StandInServer.User me = server.addUser("12900000003", "pass0003", "我");
        // 青铜 is attached to a post and 書画-like 书画 is not; row 1 of the hot list is expected to be
        // 青铜.
        String bronze = server.addTag("青铜");
        server.tagPost(server.addPost(me.id, "鼎", "鼎", "t1").id, bronze);
        server.addTag("书画");
        launchLoggedIn(me);
        com.renlavan.xunbaozl.dbtable.UsedTagTable used = com.renlavan.xunbaozl.service.ServiceLocator.GetInstance()
                .getInstance(com.renlavan.xunbaozl.dbtable.UsedTagTable.class);
        // Recently used tags go into the local table: 瓷器 once and 邮票 twice, the duplicate insert
        // updating its row; 邮票 is expected at row 1 of the recent list.
        used.insertOrUpdate("瓷器");
        used.insertOrUpdate("邮票");
        used.insertOrUpdate("邮票");
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        release.findViewById(R.id.ll_addtag).performClick();
        Intent request = shadowOf(release).getNextStartedActivityForResult().intent;
        AddTagActivity add = Robolectric.buildActivity(AddTagActivity.class, request).setup().get();
        ListView hot = add.findViewById(R.id.lv_hot_tag);
        // The hot list fills in later, so the test waits for its 3 rows before reading row 1.
        waitFor(() -> hot.getAdapter().getCount() == 3);
        assertEquals("青铜", ((TextView) hot.getAdapter().getView(1, null, hot).findViewById(R.id.tv_tag_name)).getText().toString());
        ListView recent = add.findViewById(R.id.lv_used_tag);
        assertEquals("邮票", ((TextView) recent.getAdapter().getView(1, null, recent).findViewById(R.id.tv_tag_name)).getText().toString());

        // Picks 青铜 from the hot list and 邮票 from the recent list, both at row 1.
        hot.performItemClick(null, 1, 1);
        recent.performItemClick(null, 1, 1);
        ChipsMultiAutoCompleteTextview chips = add.findViewById(R.id.et_tag);
        // Typing 铜 refilters the hot list; row 1 then offers to add the typed text as a new tag,
        // which gives the third chip.
        chips.append("铜");
        waitFor(() -> hot.getAdapter().getCount() == 3
                && "添加标签\"铜\"".equals(((TextView) hot.getAdapter().getView(1, null, hot).findViewById(R.id.tv_tag_name)).getText().toString()));
        hot.performItemClick(null, 1, 1);
        assertEquals(3, chips.imgTagList.size());
        // 甲 and 乙 bring the chips to 5, the count the reopened screen must keep.
        chips.addTag("甲");
        chips.addTag("乙");

        // The right-hand text of the title bar confirms, and its result is handed back to the
        // release screen.
        add.findViewById(R.id.ui_toptitle).findViewById(R.id.tv_right_text).performClick();
        shadowOf(release).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        String shown = ((TextView) release.findViewById(R.id.tv_tags)).getText().toString();
        // tv_tags is read as comma-separated names each prefixed with #, so only membership is
        // checked, not order.
        assertTrue(shown, Arrays.asList(shown.split(",")).containsAll(Arrays.asList("#青铜", "#邮票", "#铜", "#甲", "#乙")));

        // Opened again, the screen shows the five chosen tags and takes no sixth.
        release.findViewById(R.id.ll_addtag).performClick();
        AddTagActivity again = Robolectric.buildActivity(AddTagActivity.class,
                shadowOf(release).getNextStartedActivityForResult().intent).setup().get();
        ChipsMultiAutoCompleteTextview chosen = again.findViewById(R.id.et_tag);
        ListView hotAgain = again.findViewById(R.id.lv_hot_tag);
        waitFor(() -> hotAgain.getAdapter().getCount() == 3);
        assertEquals(5, chosen.imgTagList.size());
        chosen.addTag("丙");
        // A sixth tag is refused with a toast and the count stays 5.
        assertEquals("最多添加5个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(5, chosen.imgTagList.size());
        // Selecting the first characters and deleting them leaves the chips as they were.
        chosen.getText().delete(0, 3);
        assertEquals(5, chosen.imgTagList.size());
    }

    @Test
    public void publishWithoutTheServerEndsTheUploadWithAFailure() throws Exception {
        File red = picture("a_red.jpg", 0xffff0000);
        StandInServer.User me = server.addUser("12900000005", "pass0005", "断网");
        launchLoggedIn(me);
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(red.getPath())));
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, picked).setup().get();
        // The token must arrive before the server stops, so the failure comes from the upload
        // itself.
        waitFor(() -> release.token != null);
        server.stop();
        release.findViewById(R.id.tv_release).performClick();
        // The progress dialog closing marks the end of the failed upload; the toast then reports
        // it.
        waitFor(() -> !release.progressTextDialog.isShowing());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());

        // Opened while the server is gone, the screen never gets its upload token.
        ReleaseActivity tokenless = Robolectric.buildActivity(ReleaseActivity.class, picked).setup().get();
        tokenless.findViewById(R.id.tv_release).performClick();
        // Without a token the publish tap shows no progress dialog, and no post reaches the
        // server.
        assertEquals(false, tokenless.progressTextDialog.isShowing());
        assertEquals(null, server.newestPost());
    }

    @Test
    public void publishUploadsTheImagesInGridOrderAndShowsThePost() throws Exception {
        File red = picture("a_red.jpg", 0xffff0000);
        File blue = picture("b_blue.jpg", 0xff0000ff);
        StandInServer.User me = server.addUser("12900000004", "pass0004", "发布者");
        String hot = server.addTag("古董");
        org.robolectric.android.controller.ActivityController<MainActivity> mc = launchLoggedIn(me);
        MainActivity main = mc.get();
        // select_result carries the gallery paths in order, red then blue; that grid order is
        // checked against the server's image keys below.
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(red.getPath(), blue.getPath()))))
                .setup().get();
        waitFor(() -> release.token != null);
        ((EditText) release.findViewById(R.id.et_add_title)).setText("两件宝贝");
        ((EditText) release.findViewById(R.id.et_add_desc)).setText("红的和蓝的");
        release.findViewById(R.id.ll_addtag).performClick();
        Intent request = shadowOf(release).getNextStartedActivityForResult().intent;
        // The tag screen launch also sits in the plain started-activity queue; draining it here
        // makes the later peek wait for the launch that follows publishing.
        shadowOf(release).getNextStartedActivity();
        // A hot tag carrying the server's id and a custom tag are returned as AddTagActivity's
        // answer without building that screen.
        com.renlavan.xunbaozl.bean.HotTagBean tag = new com.renlavan.xunbaozl.bean.HotTagBean();
        tag.id = hot;
        tag.name = "古董";
        shadowOf(release).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("customTags", new ArrayList<>(Arrays.asList("自定")))
                .putExtra("tags", new ArrayList<>(Arrays.asList(tag))));

        release.findViewById(R.id.tv_release).performClick();
        // Right after the tap the dialog shows 0 of 2 uploaded; it shows 2 of 2 once MainActivity
        // has been started.
        assertEquals("正在上传中(0/2)", StartTest.texts(release.progressTextDialog.getWindow().getDecorView()).get(0));
        waitFor(() -> shadowOf(release).peekNextStartedActivity() != null);
        Intent back = shadowOf(release).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // refresh asks the main screen to reload its feed when mc.newIntent delivers this intent.
        assertTrue(back.getBooleanExtra("refresh", false));
        assertEquals("正在上传中(2/2)", StartTest.texts(release.progressTextDialog.getWindow().getDecorView()).get(0));

        StandInServer.Post post = server.newestPost();
        assertEquals("两件宝贝", post.title);
        assertEquals("红的和蓝的", post.description);
        // Uploaded bytes are compared exactly: image key 0 with the red file and key 1 with the
        // blue one.
        assertArrayEquals(Files.readAllBytes(red.toPath()), server.image(post.imageKeys.get(0)));
        assertArrayEquals(Files.readAllBytes(blue.toPath()), server.image(post.imageKeys.get(1)));
        assertTrue(server.tagsOf(post.id).containsAll(Arrays.asList("古董", "自定")));

        // Delivering the intent to the existing MainActivity reloads the home list, which then
        // holds the new post as its single row.
        mc.newIntent(back);
        ListView home = FeedTest.list(main.getWindow().getDecorView(), R.id.list_home);
        waitFor(() -> FeedTest.rows(home).getCount() == 1);
        assertEquals("红的和蓝的", ((TextView) FeedTest.rows(home).getView(0, null, home).findViewById(R.id.tv_desc)).getText().toString());
    }
}
