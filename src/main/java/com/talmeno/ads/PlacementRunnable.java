package com.talmeno.ads;

final class PlacementRunnable implements Runnable
{
	final AdController owner;
	private final int posX;
	private final int posY;

	PlacementRunnable(AdController controller, int i, int j)
	{
		owner = controller;
		posX = i;
		posY = j;
	}

	public final void run()
	{
		AdPlacer placer = new AdPlacer(owner.activity);
		placer.place(owner, posX, posY);
	}
}
