// Stand-in for the Google Play services ad SDK's full screen ad: loading marks it loaded and tells the listener; show() uses it up and tells the listener it opened.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			// Nothing calls onAdClosed afterwards, unlike the SDK once the ad is dismissed.
			if (listener != null)
				listener.onAdOpened();
		}
	}
}
