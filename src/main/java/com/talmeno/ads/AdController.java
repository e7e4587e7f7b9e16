package com.talmeno.ads;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;

import java.util.Locale;

public final class AdController {
	static AdController2 controller;

	public static void loadAd(Activity activity, String code, int n) {
		AdParams.code = code;
		AdParams.national = Locale.getDefault().getCountry();
		AdParams.pack = activity.getPackageName();
		AdParams.devices = Uri.encode(Build.MODEL);
		controller = new AdController2(activity);
	}

	public static void showAd() {
		run(new ShowAdRunnable(controller));
	}

	public static void showAdOnBottomLeft() {
		showBanner(Gravity.BOTTOM | Gravity.LEFT);
	}

	public static void showAdOnBottomCenter() {
		showBanner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}

	public static void showPopUp() {
		run(new ShowAdDisplayRunnable(controller));
	}

	// Back on the start screen: the loaded interstitial closes the game when closed (AdCloseListener), else it ends now.
	public static void showPopUpExit() {
		final AdController2 c = controller;
		run(() -> {
			if (c.interstitialAd != null && c.interstitialAd.isLoaded()) {
				c.exitOnClose = true;
				c.interstitialAd.show();
			} else {
				c.activity.finish();
			}
		});
	}

	private static void showBanner(int gravity) {
		run(new ShowBannerRunnable(controller));
		run(new UpdateGravityRunnable(controller, gravity));
	}

	private static void run(Runnable r) {
		controller.activity.runOnUiThread(r);
	}
}
