/*
 * Process-wide singleton holding the application context. b() reads every phone-number row from
 * the contacts provider and returns the numbers as unique digit-only strings in first-seen order.
 * a(first, second) runs one of two Runnables depending on whether READ_CONTACTS is granted.
 */
package cn.smssdk.contact;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.LinkedHashSet;

/** 通讯录：读取全部手机号码；按 READ_CONTACTS 权限选择要执行的任务。进程内单例 */
public class d {
	private static d instance;
	private final Context context;

	private d(Context context) {
		this.context = context;
	}

	/**
	 * The first call fixes the instance, and contexts passed later are ignored. Only the
	 * application context is kept, so no Activity is held.
	 */
	public static d a(Context context) {
		if (instance == null)
			instance = new d(context.getApplicationContext());
		return instance;
	}

	/** 通讯录中的全部号码（只留数字，去重） */
	public String[] b() {
		LinkedHashSet<String> phones = new LinkedHashSet<String>();
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER}, null, null, null);
		while (cursor.moveToNext())
			phones.add(cursor.getString(0).replaceAll("\\D", ""));
		cursor.close();
		return phones.toArray(new String[0]);
	}

	/** 能读取通讯录时执行 first，否则执行 second */
	public void a(Runnable first, Runnable second) {
		// Both Runnables run synchronously on the caller's thread.
		if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
			first.run();
		else
			second.run();
	}
}
