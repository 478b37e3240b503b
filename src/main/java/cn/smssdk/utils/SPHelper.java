/*
 * Keeps four values in the private SharedPreferences file smssdk_buffer. The phone array, the
 * friend list and the new-friend list are stored as Gson JSON strings, and the last request time
 * as a millisecond long. Each getter falls back to "[]" or 0 when its key is absent, so reads
 * before any write give an empty array or list, or zero.
 */
package cn.smssdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/** SMSSDK 的缓存（通讯录号码、好友、新好友、上次请求新好友的时间），存于 SharedPreferences，值以 JSON 保存 */
public class SPHelper {
	/**
	 * Type token needed to deserialize into ArrayList<HashMap<String, Object>>. Values typed
	 * Object come back as Gson's defaults, so numbers read back as Double.
	 */
	private static final Type FRIENDS = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
	private static SPHelper instance;
	private final SharedPreferences sp;
	private final Gson gson = new Gson();

	private SPHelper(Context context) {
		sp = context.getSharedPreferences("smssdk_buffer", Context.MODE_PRIVATE);
	}

	/**
	 * The first context passed creates the instance; later calls ignore their context.
	 */
	public static SPHelper getInstance(Context context) {
		if (instance == null)
			instance = new SPHelper(context);
		return instance;
	}

	public String[] getBufferedContactPhones() throws Throwable {
		return gson.fromJson(sp.getString("contact_phones", "[]"), String[].class);
	}

	public void setBufferedContactPhones(String[] phones) throws Throwable {
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a get right after a set sees the new value.
		sp.edit().putString("contact_phones", gson.toJson(phones)).apply();
	}

	public ArrayList<HashMap<String, Object>> getBufferedFriends() throws Throwable {
		return gson.fromJson(sp.getString("friends", "[]"), FRIENDS);
	}

	public void setBufferedFriends(ArrayList<HashMap<String, Object>> friends) throws Throwable {
		sp.edit().putString("friends", gson.toJson(friends)).apply();
	}

	public ArrayList<HashMap<String, Object>> getBufferedNewFriends() throws Throwable {
		return gson.fromJson(sp.getString("new_friends", "[]"), FRIENDS);
	}

	public void setBufferedNewFriends(ArrayList<HashMap<String, Object>> newFriends) throws Throwable {
		sp.edit().putString("new_friends", gson.toJson(newFriends)).apply();
	}

	public long getLastRequestNewFriendsTime() {
		return sp.getLong("last_request_new_friends_time", 0);
	}

	public void setRequestNewFriendsTime() throws Throwable {
		// Uses wall-clock time, so changing the device clock shifts later comparisons against this
		// stamp.
		sp.edit().putLong("last_request_new_friends_time", System.currentTimeMillis()).apply();
	}
}
