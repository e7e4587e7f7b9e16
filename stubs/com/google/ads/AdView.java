// Stand-in for the old Google AdMob SDK's banner view (com.google.ads): a plain view that shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * It has no loadAd, unlike the SDK's AdView.
 */
public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
