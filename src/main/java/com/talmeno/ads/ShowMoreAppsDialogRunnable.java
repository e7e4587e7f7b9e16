package com.talmeno.ads;

final class ShowMoreAppsDialogRunnable implements Runnable
{
	final AdController2 owner;

	ShowMoreAppsDialogRunnable(AdController2 adController2)
	{
		owner = adController2;
	}

	public final void run()
	{
		MoreAppsDialog mad = new MoreAppsDialog(owner.activity, owner.prefs);
		mad.show();
	}
}
