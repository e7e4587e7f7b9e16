/*
 * Hides the controller's banner, preferring bannerView. Otherwise adView is made INVISIBLE, which
 * still keeps its layout space. With neither present, nothing happens.
 */
package com.talmeno.ads;

import android.view.View;

final class HideBannerRunnable implements Runnable
{
	final AdController owner;

	HideBannerRunnable(AdController controller)
	{
		owner = controller;
	}

	public final void run()
	{
		if (owner.bannerView != null)
		{
			owner.bannerView.hide();
		} else
		if (owner.adView != null)
		{
			owner.adView.setVisibility(View.INVISIBLE);
		}
	}
}
