/*
 * Runs a delayed, debounced check for new friends among the contacts. a(int, Callback) stores the
 * code and callback and schedules message 1 for five seconds later; handleMessage then starts a
 * NewFriendsCheckThread for this object. a() diffs the current contact phones against the cached
 * ones and looks up only the new numbers. It merges the results through the parent's mergeFriends
 * and stores them together with the request time.
 */
package cn.smssdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.smssdk.net.j;
import cn.smssdk.utils.SMSLog;
import cn.smssdk.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class h implements Handler.Callback {
	int what;
	Handler.Callback callback;
	private cn.smssdk.contact.d contacts;
	/**
	 * Built with this as callback on the constructing thread's looper, so handleMessage runs on
	 * that thread and only starts the worker.
	 */
	private Handler handler = new Handler(this);
	private j client;
	private SPHelper cache;
	private a parent;

	public h(Context context, a parent) {
		contacts = cn.smssdk.contact.d.a(context);
		cache = SPHelper.getInstance(context);
		client = j.a(context);
		this.parent = parent;
	}

	public void a(int code, Handler.Callback callback) {
		// Removing the pending message first means repeated calls within five seconds give one
		// check, with the last code and callback. Example: calls at 0 s and 3 s give a single
		// check at 8 s.
		handler.removeMessages(1);
		what = code;
		this.callback = callback;
		handler.sendEmptyMessageDelayed(1, 5000);
	}

	/** 比较通讯录中新增的手机号码，查询并缓存新的好友，返回新好友数量 */
	public int a() throws Throwable {
		int newSize = 0;
		String[] contactPhones = contacts.b();// 加载整个通讯录的手机号码
		String[] olds;
		try {
			olds = cache.getBufferedContactPhones();// 上次缓存的号码，用于比较
			// If the read fails, olds is empty and every contact counts as new.
		} catch (Throwable e1) {
			SMSLog.getInstance().w(e1);
			olds = new String[0];
		}
		ArrayList<String> needLoadPhones = new ArrayList<String>();
		for (String s : contactPhones) {
			if (s == null)
				continue;
			boolean add = true;
			for (String old : olds) {
				if (s.equals(old)) {
					add = false;
					break;
				}
			}
			if (add) {
				needLoadPhones.add(s);
			}
		}

		// With no new numbers nothing is looked up, the buffered new friends and request time stay
		// as they were, and 0 is returned.
		if (needLoadPhones.size() > 0) {
			String[] newphones = new String[needLoadPhones.size()];
			for (int i = 0; i < newphones.length; i++)
				newphones[i] = needLoadPhones.get(i);

			ArrayList<HashMap<String, Object>> friendPhones = client.a(newphones);

			ArrayList<HashMap<String, Object>> newFriendLists = parent.mergeFriends(friendPhones);
			try {
				cache.setBufferedNewFriends(newFriendLists);
				cache.setRequestNewFriendsTime();
			} catch (Throwable e2) {
				SMSLog.getInstance().w(e2);
			}
			newSize = newFriendLists.size();
		}
		// The cache is overwritten only after the lookup, so numbers whose lookup threw are
		// looked up again on the next call, which diffs against today's contacts.
		cache.setBufferedContactPhones(contactPhones);
		return newSize;
	}

	@Override
	public boolean handleMessage(Message msg) {
		new NewFriendsCheckThread(this).start();
		return false;
	}

}
