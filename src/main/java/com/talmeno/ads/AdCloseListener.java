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
			AdRequest adRequst = new AdRequest.Builder().build();
			owner.interstitialAd.loadAd(adRequst);
		}
	}

	@Override
	public final void onAdFailedToLoad(int i) {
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
