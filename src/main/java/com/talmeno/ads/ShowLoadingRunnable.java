/*
 * Shows the loading dialog that the task's owner holds; HideLoadingRunnable dismisses it.
 */
package com.talmeno.ads;

final class ShowLoadingRunnable implements Runnable {
	final ConfigLoadTask owner;

	ShowLoadingRunnable(ConfigLoadTask task) {
		owner = task;
	}

	public final void run() {
		owner.owner.loadingDialog.show();
	}
}
