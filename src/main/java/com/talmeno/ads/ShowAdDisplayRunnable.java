/*
 * Picks what to show for an ad slot, using adDue to alternate between the more-apps screen and a
 * real ad. When an ad is due, preferInterstitial or adMode "2" puts the interstitial ahead of the
 * popup. Whatever ad shows flips adDue, so the next call opens more-apps. If no ad can show,
 * more-apps opens instead and adDue stays true, so the next call tries an ad again.
 */
package com.talmeno.ads;

final class ShowAdDisplayRunnable implements Runnable {
	final AdController owner;

	ShowAdDisplayRunnable(AdController controller) {
		owner = controller;
	}

	public final void run() {
        // Not due: more-apps opens and adDue becomes true, so the next call attempts a real ad.
        if (!owner.adDue)
        {
        	AdController.openMoreApps(owner, owner.activity);
            owner.adDue = !owner.adDue;
        } else
        if (owner.preferInterstitial || owner.adMode.equals("2")) {
            if (owner.interstitialAd != null && owner.interstitialAd.isLoaded())
            {
                owner.interstitialAd.show();
                // Flipping preferInterstitial after an interstitial alternates the preference
                // between calls. With adMode "2", this branch is taken either way.
                owner.preferInterstitial = !owner.preferInterstitial;
                owner.adDue = !owner.adDue;
            } else {
                // A state of 1 shows a prepared popup. A state of -1 also starts an interstitial
                // load when none exists. Every state other than 1 falls back to more-apps.
                int hourType = PopupAd.getShowState(owner.activity);
                if (hourType == 1) {
                    PopupAd popupAd = new PopupAd(owner.activity, owner.activity);
                    popupAd.prepare();
                    popupAd.show();
                    owner.adDue = !owner.adDue;
                } else {
                    if (hourType == -1) {
                        if (owner.interstitialAd == null) {
                            owner.loadInterstitialAd();
                        }
                    }
                    AdController.openMoreApps(owner, owner.activity);
                }
            }
        } else
        {
            int hourType = PopupAd.getShowState(owner.activity);
            if (hourType == 1)
            {
                PopupAd popupAd = new PopupAd(owner.activity, owner.activity);
                popupAd.prepare();
                popupAd.show();
                // A popup shown here flips preferInterstitial, so the next due slot tries the
                // interstitial first.
                owner.preferInterstitial = !owner.preferInterstitial;
                owner.adDue = !owner.adDue;
            } else
            if (owner.interstitialAd != null)
            {
                if (owner.interstitialAd.isLoaded())
                {
                    owner.interstitialAd.show();
                    // preferInterstitial is not flipped, so the popup stays first for the next due
                    // slot.
                    owner.adDue = !owner.adDue;
                } else
                {
                	AdController.openMoreApps(owner, owner.activity);
                }
            } else
            {
                if (hourType == -1)
                {
                    if (owner.interstitialAd == null)
                    {
                        owner.loadInterstitialAd();
                    }
                }
            	AdController.openMoreApps(owner, owner.activity);
            }
        }
	}
}
