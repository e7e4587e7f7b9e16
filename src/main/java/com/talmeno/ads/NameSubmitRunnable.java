package com.talmeno.ads;

import android.app.Activity;

// Sends the name (EncodeNameRunnable reads it from prefs) off the UI thread.
final class NameSubmitRunnable implements Runnable {
	final AdController2 owner;
	private final int index;

	NameSubmitRunnable(AdController2 adController2, Activity activity, String name, int i) {
		owner = adController2;
		index = i;
	}

	public final void run() {
		new Thread(new EncodeNameRunnable(owner, index)).start();
	}
}
