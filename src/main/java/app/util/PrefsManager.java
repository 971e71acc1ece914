/*
 * Hands out one cached SharedPreferences wrapper per file name, resolving blank names to a common
 * file and building a per-user name from the static current user id. Instances stay in a static
 * map and are created on their first request.
 */
package app.util;

import androidx.collection.SimpleArrayMap;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 操作SharedPreferences数据读取
 */
@SuppressLint("ApplySharedPref")
public final class PrefsManager {

	public static SimpleArrayMap<String, PrefsManager> instances = new SimpleArrayMap<>();
	public static String currentUserId = "";

	public SharedPreferences prefs;

	public static PrefsManager getDefault() {
		return getInstance("");
	}

	public static PrefsManager getUserPrefs() {
		// With an empty user id, the blank name resolves to bat_common, which is the same instance
		// getDefault returns.
		return getInstance(TextUtils.isEmpty(currentUserId) ? "" : "bat_user_" + currentUserId);
	}

	/**
	 * 获得具体的实例, 名称为空或只含空白时使用bat_common
	 */
	public static PrefsManager getInstance(String preferenceName) {
		boolean blank = true;
		if (preferenceName != null) {
			for (int i = 0; i < preferenceName.length(); i++) {
				if (!Character.isWhitespace(preferenceName.charAt(i))) {
					blank = false;
					break;
				}
			}
		}
		if (blank) {
			preferenceName = "bat_common";
		}
		// The lookup uses the resolved name, so null, empty and whitespace-only names share one
		// entry.
		PrefsManager manager = instances.get(preferenceName);
		if (manager == null) {
			manager = new PrefsManager(preferenceName);
			instances.put(preferenceName, manager);
		}
		return manager;
	}

	public PrefsManager(String preferenceName) {
		// AppContextHolder.getContext must already return a context here.
		this.prefs = AppContextHolder.getContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
	}

}
