/*
 * Turns the owner's loaded items into an AlertDialog list; which, in the click handler, is a
 * position in that same items list.
 */
package com.talmeno.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

// Lists the loaded apps, icon and name; a tap opens the app's link.
final class LoadDoneRunnable implements Runnable {
	final ConfigLoadTask owner;

	LoadDoneRunnable(ConfigLoadTask task) {
		owner = task;
	}

	public final void run() {
		final Activity activity = owner.owner.activity;
		final List<MoreAppItem> items = owner.owner.items;
		// With no items no dialog opens, so AdControllerTest then finds the loading dialog latest.
		if (items.isEmpty())
			return;
		// Resource id 0 works here because getView is overridden and never inflates a layout.
		ArrayAdapter<MoreAppItem> adapter = new ArrayAdapter<MoreAppItem>(activity, 0, items) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				MoreAppItem item = getItem(position);
				TextView text = new TextView(activity);
				text.setPadding(16, 16, 16, 16);
				text.setCompoundDrawablePadding(16);
				// Wrapping with the activity's resources lets BitmapDrawable scale the icon for
				// screen density.
				text.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(activity.getResources(), item.icon), null, null, null);
				text.setText(item.name);
				return text;
			}
		};
		new AlertDialog.Builder(activity).setTitle("More games").setAdapter(adapter, (dialog, which) ->
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(which).link)))).show();
	}
}
