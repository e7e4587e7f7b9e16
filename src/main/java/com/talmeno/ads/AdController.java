/*
 * Connects the ad library to one Activity through the static controller: loadAd fills the shared
 * AdParams query and builds the controller, which opens a bottom banner window over the activity
 * and requests its first ad. Every static show method reads that controller, so loadAd must run
 * first, and each passes its work to runOnUiThread.
 */
package com.talmeno.ads;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.prirelia.xyzqx.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

public final class AdController {
	/**
	 * Each loadAd replaces it, so the static methods act on the most recently loaded activity.
	 */
	static AdController controller;

	final Activity activity;
	boolean exitOnClose;
	boolean adDue;
	boolean preferInterstitial;
	String adMode = "1";
	InterstitialAd interstitialAd;
	final AdPrefs prefs;
	final BannerView bannerView;
	final AdView adView;
	final WindowManager windowManager;
	final WindowManager.LayoutParams layoutParams;

	AdController(Activity activity) {
		this.activity = activity;
		prefs = new AdPrefs(activity);
		adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(activity.getString(R.string.admob_banner_unit_id));
		bannerView = new BannerView(activity, adView);
		windowManager = activity.getWindowManager();
		// FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL let key input, and touches outside the
		// banner, go to the activity beneath; TRANSLUCENT allows transparent pixels.
		layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSLUCENT);
		layoutParams.gravity = Gravity.BOTTOM;
		windowManager.addView(bannerView, layoutParams);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public static void loadAd(Activity activity, String code, int n) {
		AdParams.code = code;
		AdParams.national = Locale.getDefault().getCountry();
		AdParams.pack = activity.getPackageName();
		// The model is URI-encoded because these values go into the server's query string, where a
		// space in a model name would otherwise break the URL.
		AdParams.devices = Uri.encode(Build.MODEL);
		controller = new AdController(activity);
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
		final AdController c = controller;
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
		// Both go through run in this order; on the UI thread they run at once and elsewhere they
		// are queued in turn, so the banner is visible before its gravity changes.
		run(new ShowBannerRunnable(controller));
		run(new UpdateGravityRunnable(controller, gravity));
	}

	private static void run(Runnable r) {
		controller.activity.runOnUiThread(r);
	}

	void loadInterstitialAd() {
		// Each call replaces any earlier interstitial; AdCloseListener gets this controller, and
		// per AdControllerTest, closing without exitOnClose loads a fresh one.
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial_unit_id));
		interstitialAd.setAdListener(new AdCloseListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	// Opens the more-apps list.
	static void openMoreApps(AdController owner, Activity activity) {
		activity.runOnUiThread(new LoadMoreRunnable(owner));
	}

	// Sends the player's encoded name to the ad server; runs off the UI thread.
	static void sendName(AdController owner, Activity activity, int mode, String name) {
		try (InputStream is = new URL(ServerUtil.getBaseUrl() + "name.php?code=" + AdParams.code
				+ "&mode=" + mode + "&name=" + name).openStream()) {
			// The response body is drained and dropped; a failed request throws IOException, which
			// is ignored here.
			while (is.read() != -1) {
			}
		} catch (IOException e) {
		}
	}
}
