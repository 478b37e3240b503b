/*
 * Runnable that takes the phone array from parent.contacts.b(), passes it to the cache setter,
 * then puts it in msg.obj and hands msg to the callback on whichever thread calls run().
 */
package cn.smssdk.a;

import android.os.Handler;
import android.os.Message;

import cn.smssdk.utils.SMSLog;

/** 读取通讯录号码并缓存，obj = 号码后回调 */
class ContactPhonesReader implements Runnable {
	private final a parent;
	private final Message msg;
	private final Handler.Callback callback;

	ContactPhonesReader(a parent, Message msg, Handler.Callback callback) {
		this.parent = parent;
		this.msg = msg;
		this.callback = callback;
	}

	@Override
	public void run() {
		String[] phones = parent.contacts.b();
		// A failing cache write is only logged, so the callback still receives the phones.
		try {
			parent.cache.setBufferedContactPhones(phones);
		} catch (Throwable t) {
			SMSLog.getInstance().w(t);
		}
		msg.obj = phones;
		callback.handleMessage(msg);
	}
}
