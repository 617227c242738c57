/*
 * Robolectric tests for the friends screens: inviting through share intents, the
 * recommended-friends list, and matching device contacts against registered accounts. `Contacts`
 * stands in for the phone's contacts provider. The address-book test registers it under
 * `ContactsContract.AUTHORITY` before launching, so the app's contact query gets its fixed rows.
 * Each test logs a user in, clicks through to the target activity with `follow`, then checks the
 * started intents or the server's follow state.
 */
package com.renlavan.xunbaozl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.friends.activity.AddressBookFriends2Activity;
import com.renlavan.xunbaozl.friends.activity.FriendsActivity;
import com.renlavan.xunbaozl.friends.activity.FriendsRecommendedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Collections;

import cn.sharesdk.onekeyshare.OnekeyShare;
import standin.StandInServer;

public class FriendsTest extends AppTestBase {

    /** The device's contacts, as the contacts provider serves them. */
    public static class Contacts extends ContentProvider {
        /**
         * The three numbers are written with dashes, with spaces and as plain digits. The
         * address-book test shows that the dashed one still matches a registered account and that
         * the spaced one is sent to as digits only.
         */
        static final String[][] PEOPLE = {{"Zhang San", "139-0000-0001"}, {"Li Si", "139 0000 0002"}, {"Wang Wu", "13900000003"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection, but every row has two values (name, then
            // number). `MatrixCursor.addRow` throws `IllegalArgumentException` unless the
            // projection has exactly two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Selection, arguments and sort order are ignored, so every query returns all three
            // contacts in array order.
            for (String[] p : PEOPLE) {
                cursor.addRow(new Object[]{p[0], p[1]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are no-ops (`null` URI, zero rows changed), so the provider only ever serves the
         * fixed `PEOPLE` rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void inviteFriendsThroughQqAndWechat() throws Exception {
        StandInServer.User me = server.addUser("13000000001", "pass0001", "我");
        MainActivity main = launchLoggedIn(me).get();
        main.findViewById(R.id.ll_add_contact).performClick();
        FriendsActivity friends = follow(main, FriendsActivity.class).get();
        friends.findViewById(R.id.ll_invite_to_qq).performClick();
        // `getNextStartedActivity` removes the intent from the queue, so the WeChat check below
        // reads the intent from the second click.
        Intent qq = shadowOf(friends).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("QQ", qq.getStringExtra(OnekeyShare.EXTRA_PLATFORM));
        assertTrue(qq.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://dwz.cn/MbP7o"));
        assertEquals("http://dwz.cn/MbP7o", qq.getStringExtra(OnekeyShare.EXTRA_URL));
        // The shared image arrives as a stream URI; its file must be named `app_pic.png` and be
        // non-empty.
        File picture = new File(((Uri) qq.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(picture.getName().equals("app_pic.png") && picture.length() > 0);
        friends.findViewById(R.id.ll_invite_to_wechat).performClick();
        assertEquals("Wechat", shadowOf(friends).getNextStartedActivity().getStringExtra(OnekeyShare.EXTRA_PLATFORM));
    }

    @Test
    public void recommendedFriendsShowTheirPostsAndCanBeFollowedAndRefreshed() throws Exception {
        StandInServer.User me = server.addUser("13000000002", "pass0002", "我");
        StandInServer.User star = server.addUser("13000000003", "pass0003", "达人");
        // This user has no posts. Only the two posts of the user with posts are checked, through
        // that user's row, which comes first.
        server.addUser("13000000004", "pass0004", "新人");
        server.addPost(star.id, "帖1", "一", "r1");
        server.addPost(star.id, "帖2", "二", "r2");
        launchLoggedIn(me);
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        friends.findViewById(R.id.ll_friend_recommend).performClick();
        FriendsRecommendedActivity rec = follow(friends, FriendsRecommendedActivity.class).get();
        ListView list = ((com.renlavan.xunbaozl.ui.SimpleListPullRefresh) rec.findViewById(R.id.lv_recommended_friends)).getRefreshableView();
        waitFor(() -> FeedTest.rows(list).getCount() == 2);
        View starRow = FeedTest.rows(list).getView(0, null, list);
        assertEquals("达人", ((TextView) starRow.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(2, ((ViewGroup) starRow.findViewById(R.id.ll_babys)).getChildCount());
        starRow.findViewById(R.id.iv_focus).performClick();
        waitFor(() -> server.isFollowing(me.id, star.id));
        // After the follow the row's focus button carries tag `Integer 0`, the same followed state
        // the address-book test relies on.
        waitFor(() -> Integer.valueOf(0).equals(FeedTest.rows(list).getView(0, null, list).findViewById(R.id.iv_focus).getTag()));

        // Each `refresh` sends a new recommend request. After the follow, the second answer holds
        // a single row, and a third refresh still goes to the server.
        rec.refresh();
        waitFor(() -> Collections.frequency(server.requests(), "userinfo/recommend") == 2);
        waitFor(() -> FeedTest.rows(list).getCount() == 1);
        rec.refresh();
        waitFor(() -> Collections.frequency(server.requests(), "userinfo/recommend") == 3);
    }

    @Test
    public void friendsFromTheAddressBook() throws Exception {
        // The provider has to be registered before the address-book screen queries contacts;
        // otherwise the list would not get these three rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        StandInServer.User me = server.addUser("13000000005", "pass0005", "我");
        StandInServer.User zhang = server.addUser("13900000001", "pass0006", "张三的号");
        launchLoggedIn(me);
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        friends.findViewById(R.id.ll_add_from_phone).performClick();
        AddressBookFriends2Activity book = follow(friends, AddressBookFriends2Activity.class).get();
        ListView list = book.findViewById(R.id.titledListView);
        // This list's adapter is used without unwrapping, and it shows one row per contact.
        waitFor(() -> list.getAdapter().getCount() == 3);

        View joined = list.getAdapter().getView(0, null, list);
        // A contact whose number matches an account comes first under `JOINED_HEADER`, ahead of
        // the letter sections. It shows the account's nickname, and its contact name is prefixed
        // as in the expected text.
        assertEquals(AddressBookFriends2Activity.JOINED_HEADER, ((TextView) joined.findViewById(R.id.item_header)).getText().toString());
        assertEquals("张三的号", ((TextView) joined.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("手机联系人:Zhang San", ((TextView) joined.findViewById(R.id.tv_name)).getText().toString());
        joined.findViewById(R.id.iv_focus).performClick();
        waitFor(() -> server.isFollowing(me.id, zhang.id));
        // The row turns into an unfollow toggle, and a second tap unfollows.
        waitFor(() -> Integer.valueOf(0).equals(list.getAdapter().getView(0, null, list).findViewById(R.id.iv_focus).getTag()));
        // A freshly inflated row is clicked because the earlier view was bound before the follow.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_focus).performClick();
        waitFor(() -> !server.isFollowing(me.id, zhang.id));

        View li = list.getAdapter().getView(1, null, list);
        // Contacts without an account are grouped under the first letter of their name: L for Li
        // Si, W for Wang Wu.
        assertEquals("L", ((TextView) li.findViewById(R.id.item_header)).getText().toString());
        assertEquals("Li Si", ((TextView) li.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("W", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.item_header)).getText().toString());
        li.findViewById(R.id.btn_invite).performClick();
        Intent sms = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS target has the spaces of "139 0000 0002" removed.
        assertEquals("smsto:13900000002", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("http://dwz.cn/MbP7o"));
    }
}
