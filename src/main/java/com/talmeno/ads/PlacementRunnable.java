package com.talmeno.ads;

final class PlacementRunnable implements Runnable
{
	final AdController2 owner;
	private final int posX;
	private final int posY;

	PlacementRunnable(AdController2 adController2, int i, int j)
	{
		owner = adController2;
		posX = i;
		posY = j;
	}

	public final void run()
	{
		AdPlacer placer = new AdPlacer(owner.activity);
		placer.place(owner, posX, posY);
	}
}
