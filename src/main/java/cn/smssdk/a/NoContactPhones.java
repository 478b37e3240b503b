/*
 * Fallback step that puts an empty phone array in msg.obj and hands msg to the callback on the
 * calling thread.
 */
package cn.smssdk.a;

import android.os.Handler;
import android.os.Message;

/** 无法读取通讯录时：以空号码列表回调 */
class NoContactPhones implements Runnable {
	private final Handler.Callback callback;
	private final Message msg;

	NoContactPhones(a parent, Handler.Callback callback, Message msg) {
		this.callback = callback;
		this.msg = msg;
	}

	@Override
	public void run() {
		// An empty array, not null, keeps the (String[]) casts in later callbacks working.
		msg.obj = new String[0];
		callback.handleMessage(msg);
	}
}
