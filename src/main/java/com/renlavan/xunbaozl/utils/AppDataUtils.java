/*
 * Stores and reads values in one private SharedPreferences file: plain strings go in as they are,
 * and other objects are Java-serialized, Base64-encoded and kept as strings. A missing key reads
 * back as the "NOVALUE" default, which is then turned into null. The comment-tip helpers build on
 * this. getRandomTip seeds the stored list from tipList on first use, and removeTip deletes
 * entries from that stored copy, so the saved list shrinks while tipList stays fixed. mContext is
 * taken from GlobalApplication when the class loads, so the overloads without a Context depend on
 * that instance already existing.
 */
package com.renlavan.xunbaozl.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.pic.GlobalApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 操作类
 */
public class AppDataUtils {

	private static final String SHARED_PREFERENCE = "XUNBAOZL";
	/**
	 * Sentinel used as the getString default, so an absent key can be told apart from a stored
	 * value; a string literally equal to "NOVALUE" also reads back as null.
	 */
	private static final String DEFAULT_STRING_VALUE = "NOVALUE";
	private static Context mContext = GlobalApplication.getInstance();
	private static final String Reply_Tip = "点击评论可以直接回复哦";
	private static final String Remind_Tip = "@你的好友一起评论吧";
	private static final String Tag_Tip = "输入#讨论你感兴趣的标签吧";
	/**
	 * Order matters because removeTip uses its type argument as an index here: 0 is the reply tip,
	 * 1 the remind tip, 2 the tag tip.
	 */
	private static List<String> tipList = new ArrayList<String>();
	static {
		tipList.add(Reply_Tip);
		tipList.add(Remind_Tip);
		tipList.add(Tag_Tip);
	}

	// 存各种提示的key
	private static final String COMMENT_TIP = "COMMENT_TIP";

	/**
	 * @param context
	 * @param key
	 * @param object
	 *            支持自定义类
	 */
	public static void saveObject(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if (object == null) {
			editor.remove(key);
		} else {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				ObjectOutputStream os;
				// The object graph must be Serializable, otherwise writeObject throws
				// NotSerializableException (an IOException), which is printed and nothing is
				// saved.
				os = new ObjectOutputStream(bos);
				os.writeObject(object);
				// Flag 0 is Base64.DEFAULT, the same flag getObject decodes with, so stored text
				// and decoding stay symmetric.
				editor.putString(key, new String(Base64.encode(bos.toByteArray(), 0)));
				editor.commit();

				bos.close();
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @param key
	 * @param object
	 */
	public static void saveObject(String key, Object object) {
		saveObject(mContext, key, object);
	}

	public static Object getObject(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String value = sp.getString(key, DEFAULT_STRING_VALUE);
		Object obj = null;
		// An absent key returns null without attempting to decode.
		if (DEFAULT_STRING_VALUE.equals(value)) {
			return obj;
		} else {
			ByteArrayInputStream bis = new ByteArrayInputStream(Base64.decode(value.getBytes(), 0));
			try {
				ObjectInputStream is = new ObjectInputStream(bis);
				// Any failure here, such as corrupt text or an incompatible class, is printed and
				// null is returned.
				obj = is.readObject();
				is.close();
				bis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return obj;
	}

	public static void saveString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getString(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		String value = sp.getString(key, DEFAULT_STRING_VALUE);
		if (DEFAULT_STRING_VALUE.equals(value)) {
			return null;
		} else {
			return value;
		}
	}

	public static void remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Clears the three login-related keys, each with its own commit.
	 */
	public static void removeUserInfo(Context context) {
		remove(context, Constant.USER_INFO);
		remove(context, Constant.LBSESSIONID);
		remove(context, Constant.LBAUTHTOKEN);
	}

	/**
	 * On the first call nothing is stored yet, so it picks from all three built-in tips and saves
	 * tipList. Later calls pick from the stored list, and return null once that list is empty or
	 * the stored value is not a List.
	 */
	public static String getRandomTip() {
		String tip = null;
		Object obj = getObject(mContext, COMMENT_TIP);
		Random r = new Random();
		if (obj != null) {
			if (obj instanceof List) {
				List<String> list = (List<String>) obj;
				if (list.size() > 0) {
					int random = r.nextInt(list.size());
					tip = list.get(random);
				}
			}
		} else {
			// The bound 3 equals tipList's size.
			int random = r.nextInt(3);
			tip = tipList.get(random);
			saveObject(COMMENT_TIP, tipList);
		}
		return tip;
	}

	// 从保存的提示列表中移除指定类型的提示
	public static void removeTip(int type) {
		Object obj = getObject(mContext, COMMENT_TIP);
		// type must be 0 to 2, or this throws IndexOutOfBoundsException; for example, removeTip(1)
		// drops the remind tip, and after all three are removed getRandomTip returns null.
		String str = tipList.get(type);
		if (obj != null) {
			List<String> list = (List<String>) obj;
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).equals(str)) {
						list.remove(i);
						// Only the first matching entry is removed.
						break;
					}
				}
				saveObject(COMMENT_TIP, list);
			}
		}
	}
}
