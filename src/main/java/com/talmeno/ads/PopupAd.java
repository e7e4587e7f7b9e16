/*
 * popup_hour in AdPrefs holds the yyyyMMddHH hour of the last show, which getShowState compares
 * with now; the dialog is built on first show, and its positive button starts a more-apps load.
 */
package com.talmeno.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

// The library's own pop-up, at most once an hour; it leads to the more-apps list.
final class PopupAd {
	private final Context context;
	private final Activity activity;
	private AlertDialog dialog;

	PopupAd(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	// 1: may show this hour; 0: has shown this hour; -1: nothing to show (its list comes from the server).
	static int getShowState(Activity activity) {
		// No network wins: -1 comes back even when the pop-up already showed this hour.
		if (!NetworkUtil.isNetworkAvailable(activity))
			return -1;
		return hour().equals(new AdPrefs(activity).getString("popup_hour", "")) ? 0 : 1;
	}

	void prepare() {
		dialog = new AlertDialog.Builder(context).setMessage("More free games are waiting for you!")
				.setPositiveButton("More games", (d, which) -> new MoreAppsManager(activity, null).start())
				.setNegativeButton("Close", null).create();
	}

	void show() {
		if (dialog == null)
			prepare();
		dialog.show();
		// The hour is saved as soon as the dialog opens, however it is then closed.
		new AdPrefs(activity).putString("popup_hour", hour());
	}

	private static String hour() {
		return new SimpleDateFormat("yyyyMMddHH").format(new Date());
	}
}
