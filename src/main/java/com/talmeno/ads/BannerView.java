/*
 * Frames the banner for its window; hide uses INVISIBLE, so the window keeps its size and place.
 */
package com.talmeno.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

final class BannerView extends FrameLayout {
	BannerView(Context context, View banner) {
		super(context);
		addView(banner);
	}

	void show() {
		setVisibility(VISIBLE);
	}

	void hide() {
		setVisibility(INVISIBLE);
	}
}
