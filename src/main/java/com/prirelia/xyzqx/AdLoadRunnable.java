/*
 * Asks the activity's interstitial ad to load a fresh request. GameActivity runs it on the UI
 * thread.
 */
package com.prirelia.xyzqx;

import com.google.ads.AdRequest;

class AdLoadRunnable implements Runnable {
		final GameActivity activity; 

		AdLoadRunnable(GameActivity activity) {
			this.activity = activity;
		}
		
		@Override
        public void run() {
            activity.inter.loadAd(new AdRequest());
        }

}
