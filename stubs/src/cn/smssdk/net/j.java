/**
 * Stand-in for the SMSSDK's client of the SMS service's server (cn.smssdk.net.j), which can't be had: the
 * entries recorded through a(friendPhone, ...) are kept in memory for the process, and a(String[]) answers
 * the recorded entries whose phone is among those given.
 */
package cn.smssdk.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class j {
	private static j instance;
	private final HashMap<String, HashMap<String, Object>> entries = new HashMap<String, HashMap<String, Object>>();

	public static j a(Context context) {
		if (instance == null)
			instance = new j();
		return instance;
	}

	/** Records that person's entry: the phone and the given fields. */
	public synchronized void a(String friendPhone, String sfield, String svalue, String sname, String reason) throws Throwable {
		HashMap<String, Object> entry = new HashMap<String, Object>();
		entry.put("phone", friendPhone);
		entry.put("sfield", sfield);
		entry.put("svalue", svalue);
		entry.put("sname", sname);
		entry.put("reason", reason);
		entries.put(friendPhone, entry);
	}

	/** The recorded entries whose phone is among those given. */
	public synchronized ArrayList<HashMap<String, Object>> a(String[] phones) throws Throwable {
		ArrayList<HashMap<String, Object>> friends = new ArrayList<HashMap<String, Object>>();
		for (String phone : phones)
			if (entries.containsKey(phone))
				friends.add(entries.get(phone));
		return friends;
	}
}
