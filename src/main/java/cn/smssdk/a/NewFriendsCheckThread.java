/*
 * Thread that calls parent.a() and sends the result in obj, with what copied from parent.what, to
 * parent.callback. A throw is logged and sent as 0.
 */
package cn.smssdk.a;

import android.os.Message;

import cn.smssdk.utils.SMSLog;

/** 定时新好友检查的线程：执行 h.a()，回调 what = h.what、obj = 新好友数量（失败时记录日志并为 0） */
class NewFriendsCheckThread extends Thread {
	private final h parent;

	NewFriendsCheckThread(h parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = parent.what;
		try {
			msg.obj = parent.a();
		} catch (Throwable t) {
			SMSLog.getInstance().w(t);
			msg.obj = 0;
		}
		// The callback runs directly on this background thread, not through a Handler.
		parent.callback.handleMessage(msg);
	}
}
