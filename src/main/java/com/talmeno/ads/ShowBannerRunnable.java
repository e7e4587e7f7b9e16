package com.talmeno.ads;

import android.view.View;

final class ShowBannerRunnable implements Runnable
{
	final AdController2 owner;

	ShowBannerRunnable(AdController2 adController2)
	{
		owner = adController2;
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
