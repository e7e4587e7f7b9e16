/*
 * Each execute starts a new MoreAppsManager for the activity, so repeated calls load again.
 */
package com.talmeno.ads;

import android.app.Activity;

// Loads and lists the more-apps.
final class LoadAdTask {
	private final Activity activity;

	LoadAdTask(Activity activity, AdPrefs prefs) {
		this.activity = activity;
	}

	void execute() {
		new MoreAppsManager(activity, null).start();
	}
}
