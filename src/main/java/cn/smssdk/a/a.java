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
import java.util.Set;

/**
 * Process-wide single instance, created on the first call to a(Context).
 */
public final class a {

	private static a a;
	cn.smssdk.contact.d e;
	j b;
	SPHelper c;
	private h d_2;

	/**
	 * Lazy creation: only the first call's context is used, and later calls return the same
	 * instance whatever context they pass.
	 */
	public static a a(Context context) {
		if (a == null)
			a = new a(context);
		return a;
	}

	private a(Context context) {
		b = j.a(context);
		c = SPHelper.getInstance(context);
		d_2 = new h(context, this);
		e = cn.smssdk.contact.d.a(context);
	}

	public void a(String friendPhone, String sfield, String svalue, String sname, String reason) throws Throwable {
		b.a(friendPhone,sfield,svalue,sname,reason);
	}

	/** 获取我的好友新列表，并且会优先设置为未读消息数量 */
	public void a(Handler.Callback callback) {
		// The contact lookup runs only when the last request was on a different calendar day.
		// Otherwise the cached new-friend count is reported at once with what = 1.
		if (a()) {
			Handler.Callback oldCallback = callback;
			Handler.Callback s1 = new b(this, oldCallback);
			c(s1);
		} else {
			Message msg = new Message();
			msg.what = 1;
			try {
				// If the cache cannot be read, the callback still fires, with a count of 0.
				msg.obj = c.getBufferedNewFriends().size();
			} catch (Throwable t1) {
				SMSLog.getInstance().w(t1);
				msg.obj = 0;
			}
			callback.handleMessage(msg);
		}
	}

	/** 是否到了需要请求 通讯录获取我的好友新列表时间 */
	private boolean a() {
		// Compares year, month and day (Calendar fields 1, 2, 5) of now and of the stored
		// last-request time. For example, a request at 23:59 followed by a call at 00:01 the next
		// day counts as due. A stored time of 0 falls on an earlier day, so it also counts as due.
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(System.currentTimeMillis());
		int year1 = instance.get(1);
		int month1 = instance.get(2);
		int day1 = instance.get(5);
		instance.setTimeInMillis(c.getLastRequestNewFriendsTime());
		int year2 = instance.get(1);
		int month2 = instance.get(2);
		int day2 = instance.get(5);
		return !(year1 == year2 && month1 == month2 && day1 == day2);
	}

	/** 合并好友信息 */
	protected ArrayList<HashMap<String, Object>> a(ArrayList<HashMap<String, Object>> newFriends) {

		ArrayList<HashMap<String, Object>> oldFriendPhone;
		try {
			oldFriendPhone = c.getBufferedFriends();
		} catch (Throwable e1) {
			SMSLog.getInstance().w(e1);
			oldFriendPhone = new ArrayList<>();
		}
		HashMap<Object, HashMap<String, Object>> object = new HashMap<Object, HashMap<String, Object>>();
		for (HashMap<String, Object> newFriend : newFriends) {
			Object phone = newFriend.get("phone");
			if (phone == null)
				continue;
			boolean keyExit = true;
			for (HashMap<String, Object> phoneInfo2 : oldFriendPhone)
				if (phone.equals(phoneInfo2.get("phone"))) {
					keyExit = false;
				}
			if (keyExit) {
				object.put(phone, newFriend);
			}

		}

		ArrayList<HashMap<String, Object>> prefFriendPhones;
		try {
			prefFriendPhones = c.getBufferedNewFriends();
		} catch (Throwable e) {
			SMSLog.getInstance().w(e);
			prefFriendPhones = new ArrayList<>();
		}
		for (HashMap<String, Object> friendPhoneInfo3 : prefFriendPhones) {
			Object phone = friendPhoneInfo3.get("phone");
			if (phone == null)
				continue;
			object.put(phone, friendPhoneInfo3);
		}
		ArrayList<HashMap<String, Object>> objects = new ArrayList<HashMap<String, Object>>();
		Set<Map.Entry<Object, HashMap<String, Object>>> object3 = object.entrySet();
		for (Map.Entry<Object, HashMap<String, Object>> entryFriend : object3) {
			objects.add(entryFriend.getValue());
		}

		return objects;
	}

	/** 获取我的通讯录好友 */
	public void b(Handler.Callback callback) {
		Handler.Callback s1 =  new c(this, callback);
		c(s1);
	}

	/** 定时新的好友 */
	public void a(int type, Handler.Callback callback) {
		d_2.a(type, callback);
	}

	/** 加载通讯录手机号码 */
	private void c(Handler.Callback callback) {
		Message msg = new Message();
		String[] phones;
		try {
			phones = c.getBufferedContactPhones();
		} catch (Throwable e) {
			SMSLog.getInstance().w(e);
			phones = null;
		}
		if (phones != null && phones.length > 0) {
			msg.obj = phones;
			callback.handleMessage(msg);
		} else {
			d s = new d(this, msg, callback);
			f s2 = new f(this, callback, msg);
			e.a(s, s2);

		}
	}

}
