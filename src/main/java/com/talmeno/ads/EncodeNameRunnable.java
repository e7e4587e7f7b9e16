/*
 * Prepares the player name before AdController.sendName receives it with the given mode. It reads
 * local_user_name from the controller's preferences, defaulting to "Player", and normalizes it
 * with ServerUtil. It then replaces hyphens with spaces and URL-encodes the result as UTF-8.
 */
package com.talmeno.ads;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class EncodeNameRunnable implements Runnable
{
	final AdController owner;
	private final int mode;

	EncodeNameRunnable(AdController controller, int mode)
	{
		owner = controller;
		this.mode = mode;
	}

	public final void run()
	{
		String name = ServerUtil.normalizeName(owner.prefs.getString("local_user_name", "Player"));
		name = name.replace("-", " ");
		try {
			name = URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		AdController.sendName(owner, owner.activity, mode, name);
	}
}
