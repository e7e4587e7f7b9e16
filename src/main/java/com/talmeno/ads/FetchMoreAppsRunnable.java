/*
 * Starts a new LoadAdTask for the stored activity and the controller's preferences on every run. A
 * new task is needed because an AsyncTask instance can execute only once.
 */
package com.talmeno.ads;

import android.app.Activity;

final class FetchMoreAppsRunnable implements Runnable
{
	final AdController owner;
	private final Activity activity;

	FetchMoreAppsRunnable(AdController controller, Activity activity)
	{
		owner = controller;
		this.activity = activity;
	}

	public final void run()
	{
		new LoadAdTask(activity, owner.prefs).execute();
	}
}
