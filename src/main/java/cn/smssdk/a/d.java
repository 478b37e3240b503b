package cn.smssdk.a;

import android.os.Handler;
import android.os.Message;

import cn.smssdk.utils.SMSLog;

/** 读取通讯录号码并缓存，obj = 号码后回调 */
class d implements Runnable {
	private final a parent;
	private final Message msg;
	private final Handler.Callback callback;

	d(a parent, Message msg, Handler.Callback callback) {
		this.parent = parent;
		this.msg = msg;
		this.callback = callback;
	}

	@Override
	public void run() {
		String[] phones = parent.e.b();
		try {
			parent.c.setBufferedContactPhones(phones);
		} catch (Throwable t) {
			SMSLog.getInstance().w(t);
		}
		msg.obj = phones;
		callback.handleMessage(msg);
	}
}
