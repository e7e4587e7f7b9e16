package com.talmeno.ads;

final class UpdateGravityRunnable implements Runnable
{
	final AdController owner;
	private final int gravity;

	UpdateGravityRunnable(AdController controller, int i)
	{
		owner = controller;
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
