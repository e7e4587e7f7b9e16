package com.talmeno.ads;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class EncodeNameRunnable implements Runnable
{
	final AdController2 owner;
	private final int mode;

	EncodeNameRunnable(AdController2 adController2, int i)
	{
		owner = adController2;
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
		AdController2.access$300(owner, owner.activity, mode, u);
	}
}
