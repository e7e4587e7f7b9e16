/*
 * Moves the banner ad view to a new gravity inside its FrameLayout parent. GameActivity posts it
 * to the UI thread because it edits view layout params.
 */
package com.prirelia.xyzqx;

import android.widget.FrameLayout;

import com.google.ads.AdView;

class AdGravityRunnable implements Runnable {
	final GameActivity activity; 
	private final int gravity;
	
	AdGravityRunnable(GameActivity activity, int gravity) {
		this.activity = activity;
		this.gravity = gravity;
	}
	
	@Override
	public void run() {
 	   AdView adView = activity.findViewById(R.id.adView);
 	   FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView.getLayoutParams();
 	   lp.gravity = gravity;
 	   adView.setLayoutParams(lp);
    }

}
