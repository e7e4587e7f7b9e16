package com.talmeno.ads;

final class UpdateGravityRunnable implements Runnable
{
	final AdController2 owner;
	private final int gravity;

	UpdateGravityRunnable(AdController2 adController2, int i)
	{
		owner = adController2;
		gravity = i;
	}

	public final void run()
	{
		owner.layoutParams.gravity = gravity;
		if (owner.bannerView != null)
		{
			owner.windowManager.updateViewLayout(owner.bannerView, owner.layoutParams);
		} else if (owner.adView != null)
		{
			owner.windowManager.updateViewLayout(owner.adView, owner.layoutParams);
		}
	}
}
