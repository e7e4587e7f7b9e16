/*
 * Every run starts a new thread for EncodeNameRunnable with the stored index, so the calling
 * thread never waits on the send.
 */
package com.talmeno.ads;

import android.app.Activity;

// Sends the name (EncodeNameRunnable reads it from prefs) off the UI thread.
final class NameSubmitRunnable implements Runnable {
	final AdController owner;
	private final int index;

	NameSubmitRunnable(AdController controller, Activity activity, String name, int index) {
		owner = controller;
		this.index = index;
	}

	public final void run() {
		new Thread(new EncodeNameRunnable(owner, index)).start();
	}
}
