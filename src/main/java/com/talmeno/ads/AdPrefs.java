/*
 * Wraps the ad package's private preferences file; putString applies asynchronously, so reads see
 * the value at once while the disk write follows.
 */
package com.talmeno.ads;

import android.content.Context;
import android.content.SharedPreferences;

final class AdPrefs {
	private final SharedPreferences prefs;

	AdPrefs(Context context) {
		prefs = context.getSharedPreferences("talmeno_ads", Context.MODE_PRIVATE);
	}

	String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}
}
