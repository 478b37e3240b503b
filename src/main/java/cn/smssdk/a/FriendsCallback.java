/*
 * Callback stage that receives a phone array in msg.obj and looks up friends with parent.client.a.
 * It stores the result through the cache setter, then forwards the same msg, now carrying the list
 * in obj, to the next callback.
 */
package cn.smssdk.a;

import android.os.Handler;
import android.os.Message;

import cn.smssdk.utils.SMSLog;

import java.util.ArrayList;
import java.util.HashMap;

/** 我的通讯录好友：以通讯录号码查询好友，缓存后回调 obj = 好友列表 */
class FriendsCallback implements Handler.Callback {
	private final a parent;
	private final Handler.Callback callback;

	FriendsCallback(a parent, Handler.Callback callback) {
		this.parent = parent;
		this.callback = callback;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Starts as an empty list, so a throwing lookup still forwards a non-null list. If only
		// the cache write throws, the list that was looked up is forwarded.
		ArrayList<HashMap<String, Object>> friends = new ArrayList<HashMap<String, Object>>();
		try {
			friends = parent.client.a((String[]) msg.obj);
			parent.cache.setBufferedFriends(friends);
		} catch (Throwable t) {
			SMSLog.getInstance().w(t);
		}
		msg.obj = friends;
		return callback.handleMessage(msg);
	}
}
