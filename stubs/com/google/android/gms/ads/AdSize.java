// Stand-in for the Google Play services ad SDK's banner size: the SDK wants one set before a banner loads.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	/**
	 * Drops both sizes, unlike the SDK's AdSize.
	 */
	public AdSize(int width, int height) {
	}
}
