/*
 * Makes the controller's banner visible, preferring bannerView over adView. It does nothing when
 * neither exists.
 */
package com.talmeno.ads;

import android.view.View;

final class ShowBannerRunnable implements Runnable
{
	final AdController owner;

	ShowBannerRunnable(AdController controller)
	{
		owner = controller;
	}

	public final void run()
	{
		if (owner.bannerView != null)
		{
			owner.bannerView.show();
		} else if (owner.adView != null)
		{
			owner.adView.setVisibility(View.VISIBLE);
		}
	}
}
