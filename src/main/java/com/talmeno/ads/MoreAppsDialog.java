/*
 * Makes its LoadAdTask once, so every show runs that same task again.
 */
package com.talmeno.ads;

import android.app.Activity;

final class MoreAppsDialog {
	private final LoadAdTask task;

	MoreAppsDialog(Activity activity, AdPrefs prefs) {
		task = new LoadAdTask(activity, prefs);
	}

	void show() {
		task.execute();
	}
}
