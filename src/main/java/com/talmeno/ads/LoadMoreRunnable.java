package com.talmeno.ads;

final class LoadMoreRunnable implements Runnable {
	final AdController2 owner;

	LoadMoreRunnable(AdController2 adController2) {
		owner = adController2;
	}

	public final void run() {
		new MoreAppsManager(owner.activity, owner).start();
	}
}
