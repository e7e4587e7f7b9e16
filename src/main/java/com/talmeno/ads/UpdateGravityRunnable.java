/*
 * Moves the banner by writing gravity into the controller's shared layoutParams and reapplying
 * them through its window manager. They are applied to bannerView, or to adView if there is no
 * bannerView. The gravity is stored even when neither view exists.
 */
package com.talmeno.ads;

final class UpdateGravityRunnable implements Runnable
{
	final AdController owner;
	private final int gravity;

	UpdateGravityRunnable(AdController controller, int gravity)
	{
		owner = controller;
		this.gravity = gravity;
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
