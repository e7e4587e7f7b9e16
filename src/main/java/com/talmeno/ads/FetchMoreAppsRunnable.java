package com.talmeno.ads;

import android.app.Activity;

final class FetchMoreAppsRunnable implements Runnable
{
	final AdController2 owner;
	private final Activity activity;

	FetchMoreAppsRunnable(AdController2 adController2, Activity activity)
	{
		owner = adController2;
		this.activity = activity;
	}

	public final void run()
	{
		LoadAdTask dwt = new LoadAdTask(activity, owner.prefs);
		dwt.execute();
	}
}
