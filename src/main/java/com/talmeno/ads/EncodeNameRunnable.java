package com.talmeno.ads;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class EncodeNameRunnable implements Runnable
{
	final AdController owner;
	private final int mode;

	EncodeNameRunnable(AdController controller, int i)
	{
		owner = controller;
		mode = i;
	}

	public final void run()
	{
		String u = ServerUtil.normalizeName(owner.prefs.getString("local_user_name", "Player"));
		u = u.replace("-", " ");
		try {
			u = URLEncoder.encode(u, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		AdController.sendName(owner, owner.activity, mode, u);
	}
}
