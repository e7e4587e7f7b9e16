/*
 * Switching gravity to TOP|LEFT makes x and y offsets from the top-left corner, and
 * updateViewLayout applies them to the banner window.
 */
package com.talmeno.ads;

import android.app.Activity;
import android.view.Gravity;

// Moves the banner to a point from the top left.
final class AdPlacer {
	AdPlacer(Activity activity) {
	}

	void place(AdController owner, int x, int y) {
		owner.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		owner.layoutParams.x = x;
		owner.layoutParams.y = y;
		owner.windowManager.updateViewLayout(owner.bannerView, owner.layoutParams);
	}
}
