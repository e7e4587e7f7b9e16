package com.talmeno.ads;

import android.view.View;

final class HideBannerRunnable implements Runnable
{
	final AdController2 owner;

	HideBannerRunnable(AdController2 adController2)
	{
		owner = adController2;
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
