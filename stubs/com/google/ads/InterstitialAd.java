// Stand-in for the old Google AdMob SDK's full screen ad (com.google.ads): loading marks the ad loaded; no server is asked.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
	private final String adUnitId;
	private boolean loaded;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Marks the ad loaded at once, while the SDK loads it over the network.
		loaded = true;
	}
}
