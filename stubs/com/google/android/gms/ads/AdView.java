// Stand-in for the Google Play services ad SDK's banner view: it shows no ad and takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Requests nothing, while the SDK's banner fetches an ad here.
	 */
	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(0, 0);
	}
}
