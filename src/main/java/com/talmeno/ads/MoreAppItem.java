/*
 * One app offered in the more-apps list, all fields final; the icon is already a decoded Bitmap,
 * and LoadDoneRunnable reads name, icon and link.
 */
package com.talmeno.ads;

import android.graphics.Bitmap;

import java.io.IOException;

final class MoreAppItem {
	final String name;
	final String packageName;
	final String link;
	final String iconUrl;
	final String desc;
	final float rating;
	final Bitmap icon;

	MoreAppItem(String name, String packageName, String link, String iconUrl, String desc, float rating, Bitmap icon)
			throws IOException {
		this.name = name;
		this.packageName = packageName;
		this.link = link;
		this.iconUrl = iconUrl;
		this.desc = desc;
		this.rating = rating;
		this.icon = icon;
	}
}
