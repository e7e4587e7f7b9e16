/*
 * Opens a new MoreAppsDialog with the controller's activity and preferences every time it runs.
 */
package com.talmeno.ads;

final class ShowMoreAppsDialogRunnable implements Runnable
{
	final AdController owner;

	ShowMoreAppsDialogRunnable(AdController controller)
	{
		owner = controller;
	}

	public final void run()
	{
		new MoreAppsDialog(owner.activity, owner.prefs).show();
	}
}
