/*
 * Places the controller's ad at the given x and y through a new AdPlacer bound to the controller's
 * activity.
 */
package com.talmeno.ads;

final class PlacementRunnable implements Runnable
{
	final AdController owner;
	private final int posX;
	private final int posY;

	PlacementRunnable(AdController controller, int x, int y)
	{
		owner = controller;
		posX = x;
		posY = y;
	}

	public final void run()
	{
		new AdPlacer(owner.activity).place(owner, posX, posY);
	}
}
