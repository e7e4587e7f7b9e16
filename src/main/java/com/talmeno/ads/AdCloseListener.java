/*
 * Handles the callbacks of the controller's interstitial ad. On close it either finishes the
 * activity and exits the process, or requests a new ad so one is ready next time. The other
 * callbacks deliberately do nothing.
 */
package com.talmeno.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class AdCloseListener extends AdListener {
	final AdController owner;

	AdCloseListener(AdController controller) {
		owner = controller;
	}

	@Override
	public final void onAdClosed() {
		if(owner.exitOnClose) {
			owner.activity.finish();
			System.exit(0);
		} else {
			owner.interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
	}

	@Override
	public final void onAdLeftApplication() {
	}

	@Override
	public final void onAdLoaded() {
	}

	@Override
	public final void onAdOpened() {
	}
}
