/*
 * Builds the address-book friends list. It reads every phone contact into a map from digits-only
 * number to name, then posts all numbers to the server. On reply it lists the returned users first
 * under the joined heading, then the remaining contacts as invite rows sorted by initial letter
 * and name. A follow sync message updates the interested flag of the matching users in place. The
 * adapter shares the items list, so each change refills or edits that list and then calls
 * notifyDataSetChanged.
 */
package com.renlavan.xunbaozl.friends.activity;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.adapter.AddressBookAdapter;
import com.renlavan.xunbaozl.bean.BaseItem;
import com.renlavan.xunbaozl.bean.Contact;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.bean.User;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.utils.HttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通讯录好友：读取手机联系人，已加入的可关注，未加入的按首字母分组可短信邀请
 */
public class AddressBookFriends2Activity extends BaseActivity {
	public static final String JOINED_HEADER = "已加入寻宝之旅";
	private ListView titledListView;
	private AddressBookAdapter adapter;
	/**
	 * The adapter holds this same list object, so it is cleared and refilled rather than replaced.
	 */
	private final List<BaseItem> items = new ArrayList<BaseItem>();
	/** 手机号 -> 联系人姓名 */
	private final Map<String, String> contacts = new LinkedHashMap<String, String>();

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_addressbookfriends2);
	}

	@Override
	public void initController() {
		// Subscribes to two codes: the address-book reply and follow results.
		initSyncCode(new int[]{CommonMessageCode.MESSAGE_ADDRESS_BOOK, CommonMessageCode.MESSAGE_COMMON_FOCUS});
	}

	@Override
	public void initContent() {
		titledListView = (ListView) findViewById(R.id.titledListView);
		setReturnView((ImageView) findViewById(R.id.iv_back));
		adapter = new AddressBookAdapter(this);
		adapter.setDataList(items);
		titledListView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String phone = cursor.getString(1);
				if (phone != null) {
					// Stripping non-digits merges formats, so "138-0000-0000" becomes
					// "13800000000". A later contact with the same digits overwrites the name but
					// keeps the first insertion position.
					contacts.put(phone.replaceAll("[^0-9]", ""), cursor.getString(0));
				}
			}
			cursor.close();
		}
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// Sends all normalized numbers as one comma-joined string, in the order the contacts were
		// read.
		paramMap.put("phones", android.text.TextUtils.join(",", contacts.keySet()));
		// The TypeToken asks for the reply as a List<User>, which is expected back in OnSynCalled
		// under MESSAGE_ADDRESS_BOOK.
		HttpUtils.post(UrlConstant.ADDRESS_BOOK_FRIENDS, paramMap, this, CommonMessageCode.MESSAGE_ADDRESS_BOOK,
				new TypeToken<List<User>>(){}.getType());
	}

	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		if (ulID == CommonMessageCode.MESSAGE_ADDRESS_BOOK) {
			// A null payload is treated as no joined users, so every contact still appears as an
			// invite row.
			showContacts(param.data == null ? new ArrayList<User>() : (List<User>) param.data);
			progressDialog.dismiss();
		} else if (ulID == CommonMessageCode.MESSAGE_COMMON_FOCUS && param.flag != null) {
			// The follow view carries the user id under the focus_id tag. Every User row with that
			// id is updated: flag 1 sets interested to true, and any other value sets it to false.
			Object userId = param.fromView.getTag(R.string.focus_id);
			for (BaseItem item : items) {
				if (item instanceof User && ((User) item).getUserId().equals(userId)) {
					((User) item).setInterested((Integer) param.flag == 1);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 已加入的在前，其余联系人按首字母排序
	 */
	private void showContacts(List<User> joined) {
		items.clear();
		// Works on a copy so contacts stays complete for later replies; removing each joined
		// user's phone leaves only the people to invite.
		Map<String, String> others = new LinkedHashMap<String, String>(contacts);
		for (User user : joined) {
			// remove returns the local name for that phone, or null when the server phone does not
			// match any normalized key.
			user.setContactName(others.remove(user.getPhone()));
			user.setHeader(JOINED_HEADER);
			items.add(user);
		}
		List<Contact> invites = new ArrayList<Contact>();
		for (Map.Entry<String, String> e : others.entrySet()) {
			invites.add(new Contact(e.getValue(), e.getKey(), getHeader(e.getValue())));
		}
		Collections.sort(invites, new Comparator<Contact>() {
			@Override
			public int compare(Contact a, Contact b) {
				// Sorts by header, then by name. "#" sorts before "A" in compareTo, so the
				// non-letter group comes first among invites. String.valueOf turns a null name
				// into "null", so compareTo has a value to work with.
				int c = a.getHeader().compareTo(b.getHeader());
				return c != 0 ? c : String.valueOf(a.getName()).compareTo(String.valueOf(b.getName()));
			}
		});
		items.addAll(invites);
		adapter.notifyDataSetChanged();
	}

	private static String getHeader(String name) {
		// Locale.US keeps uppercasing the same whatever the device locale is.
		String first = name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.US);
		// Only a name starting with an ASCII letter gets its own group: "alice" gives "A". A
		// leading digit or Chinese character, an empty name or a null name gives "#".
		return first.matches("[A-Z]") ? first : "#";
	}
}
