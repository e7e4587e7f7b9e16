/*
 * Dismisses the loading dialog that the task's owner holds; ShowLoadingRunnable shows it.
 */
package com.talmeno.ads;

final class HideLoadingRunnable implements Runnable {
	final ConfigLoadTask owner;

	HideLoadingRunnable(ConfigLoadTask task) {
		owner = task;
	}

	public final void run() {
		owner.owner.loadingDialog.dismiss();
	}
}
