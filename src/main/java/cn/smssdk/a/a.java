/*
 * Serves friend lookups built on the phone contacts. One shared instance holds a network client, a
 * preferences cache, a contact reader and an h that schedules background checks. A request for new
 * friends either reports the cached new-friend count, when a request already ran today, or gathers
 * contact phones and hands them to a callback object. Contact phones come from the cache first,
 * and from the contact reader only when the cache is empty or unreadable. h also calls
 * mergeFriends after a lookup, so both classes work on the same cached friend lists.
 */
package cn.smssdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.net.j;
import cn.smssdk.utils.SMSLog;
import cn.smssdk.utils.SPHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class a {

	private static a instance;
	cn.smssdk.contact.d contacts;
	j client;
	SPHelper cache;
	private h newFriendsCheck;

	/**
	 * Created on the first call and returned from then on; the context passed on later calls is
	 * not used.
	 */
	public static a a(Context context) {
		if (instance == null)
			instance = new a(context);
		return instance;
	}

	private a(Context context) {
		client = j.a(context);
		cache = SPHelper.getInstance(context);
		newFriendsCheck = new h(context, this);
		contacts = cn.smssdk.contact.d.a(context);
	}

	public void a(String friendPhone, String sfield, String svalue, String sname, String reason) throws Throwable {
		client.a(friendPhone,sfield,svalue,sname,reason);
	}

	/** 获取我的好友新列表，并且会优先设置为未读消息数量 */
	public void a(Handler.Callback callback) {
		if (isNewFriendsRequestDue()) {
			loadContactPhones(new NewFriendsCallback(this, callback));
		} else {
			// Not due yet: replies at once with what 1 and the number of buffered new friends in
			// obj, or 0 if that list cannot be read.
			Message msg = new Message();
			msg.what = 1;
			try {
				msg.obj = cache.getBufferedNewFriends().size();
			} catch (Throwable t1) {
				SMSLog.getInstance().w(t1);
				msg.obj = 0;
			}
			callback.handleMessage(msg);
		}
	}

	/** 是否到了需要请求 通讯录获取我的好友新列表时间 */
	private boolean isNewFriendsRequestDue() {
		// Compares year, month and day of now and of the stored last-request time. For example, a
		// request at 23:59 followed by a call at 00:01 the next day counts as due. A stored time
		// of 0 falls on an earlier day, so it also counts as due.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year1 = calendar.get(Calendar.YEAR);
		int month1 = calendar.get(Calendar.MONTH);
		int day1 = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.setTimeInMillis(cache.getLastRequestNewFriendsTime());
		int year2 = calendar.get(Calendar.YEAR);
		int month2 = calendar.get(Calendar.MONTH);
		int day2 = calendar.get(Calendar.DAY_OF_MONTH);
		return !(year1 == year2 && month1 == month2 && day1 == day2);
	}

	/** 合并好友信息 */
	protected ArrayList<HashMap<String, Object>> mergeFriends(ArrayList<HashMap<String, Object>> newFriends) {

		ArrayList<HashMap<String, Object>> oldFriendPhone;
		try {
			oldFriendPhone = cache.getBufferedFriends();
		} catch (Throwable e1) {
			SMSLog.getInstance().w(e1);
			oldFriendPhone = new ArrayList<>();
		}
		// Keyed by phone, so duplicate phones collapse to one entry and the result order follows
		// the map, not the input. Only lookup results whose phone is not already among the
		// buffered friends go in; entries without a phone are skipped.
		HashMap<Object, HashMap<String, Object>> friendsByPhone = new HashMap<Object, HashMap<String, Object>>();
		for (HashMap<String, Object> newFriend : newFriends) {
			Object phone = newFriend.get("phone");
			if (phone == null)
				continue;
			boolean isNew = true;
			for (HashMap<String, Object> oldFriend : oldFriendPhone)
				if (phone.equals(oldFriend.get("phone"))) {
					isNew = false;
				}
			if (isNew) {
				friendsByPhone.put(phone, newFriend);
			}

		}

		ArrayList<HashMap<String, Object>> prefFriendPhones;
		try {
			prefFriendPhones = cache.getBufferedNewFriends();
		} catch (Throwable e) {
			SMSLog.getInstance().w(e);
			prefFriendPhones = new ArrayList<>();
		}
		// Buffered new friends are added last, so they replace a fresh result with the same phone.
		// Example: results p1 and p2, buffered friends p1, buffered new friends p2 give one entry,
		// the buffered p2.
		for (HashMap<String, Object> prefFriend : prefFriendPhones) {
			Object phone = prefFriend.get("phone");
			if (phone == null)
				continue;
			friendsByPhone.put(phone, prefFriend);
		}
		ArrayList<HashMap<String, Object>> mergedFriends = new ArrayList<HashMap<String, Object>>();
		for (Map.Entry<Object, HashMap<String, Object>> entryFriend : friendsByPhone.entrySet()) {
			mergedFriends.add(entryFriend.getValue());
		}

		return mergedFriends;
	}

	/** 获取我的通讯录好友 */
	public void b(Handler.Callback callback) {
		loadContactPhones(new FriendsCallback(this, callback));
	}

	/** 定时新的好友 */
	public void a(int type, Handler.Callback callback) {
		// Forwards to h, which restarts its delayed check.
		newFriendsCheck.a(type, callback);
	}

	/** 加载通讯录手机号码 */
	private void loadContactPhones(Handler.Callback callback) {
		Message msg = new Message();
		String[] phones;
		try {
			phones = cache.getBufferedContactPhones();
		} catch (Throwable e) {
			SMSLog.getInstance().w(e);
			phones = null;
		}
		// A non-empty cache goes straight to the callback with what left at 0. A null or empty
		// cache, or a failed read, falls back to the contact reader, and both of its handlers get
		// the same message object.
		if (phones != null && phones.length > 0) {
			msg.obj = phones;
			callback.handleMessage(msg);
		} else {
			contacts.a(new ContactPhonesReader(this, msg, callback), new NoContactPhones(this, callback, msg));

		}
	}

}
