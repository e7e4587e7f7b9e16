/*
 * Creates a MoreAppsManager, whose constructor shows its loading dialog, and immediately starts
 * its background load.
 */
package com.talmeno.ads;

final class LoadMoreRunnable implements Runnable {
	final AdController owner;

	LoadMoreRunnable(AdController controller) {
		owner = controller;
	}

	public final void run() {
		new MoreAppsManager(owner.activity, owner).start();
	}
}
