/*
 * Receives a phone array in msg.obj, looks up friends with parent.client.a and merges them with
 * parent.mergeFriends. It stores the merged list and the current request time, then forwards msg
 * with what = 1 and obj = the merged list's size.
 */
package cn.smssdk.a;

import android.os.Handler;
import android.os.Message;

import cn.smssdk.utils.SMSLog;

import java.util.ArrayList;
import java.util.HashMap;

/** 我的好友新列表：以通讯录号码查询好友，合并后缓存为新好友，回调 what = 1、obj = 新好友数量 */
class NewFriendsCallback implements Handler.Callback {
	private final a parent;
	private final Handler.Callback callback;

	NewFriendsCallback(a parent, Handler.Callback callback) {
		this.parent = parent;
		this.callback = callback;
	}

	@Override
	public boolean handleMessage(Message msg) {
		ArrayList<HashMap<String, Object>> newFriends = new ArrayList<HashMap<String, Object>>();
		try {
			newFriends = parent.mergeFriends(parent.client.a((String[]) msg.obj));
			parent.cache.setBufferedNewFriends(newFriends);
			// Reached only after the list write succeeds, so if either write throws the stored
			// time is left unchanged.
			parent.cache.setRequestNewFriendsTime();
		} catch (Throwable t) {
			SMSLog.getInstance().w(t);
		}
		msg.what = 1;
		// obj becomes an Integer count, not the list: 0 if the lookup or merge threw.
		msg.obj = newFriends.size();
		return callback.handleMessage(msg);
	}
}
