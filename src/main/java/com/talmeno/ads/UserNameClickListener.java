/*
 * Handles a click in the name dialog. A non-blank entry is trimmed, replaces the default, and is
 * saved as local_user_name. The chosen name and index are then passed to NameSubmitRunnable on the
 * activity's UI thread.
 */
package com.talmeno.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

final class UserNameClickListener implements DialogInterface.OnClickListener
{
	final AdController owner;
	private final String defaultName;
	private final EditText nameInput;
	private final Activity activity;
	private final int index;

	UserNameClickListener(AdController controller, String defaultName, EditText nameInput, Activity activity, int index)
	{
		owner = controller;
		this.defaultName = defaultName;
		this.nameInput = nameInput;
		this.activity = activity;
		this.index = index;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		String name = defaultName;
		if(nameInput.getText() != null) {
			String typed = nameInput.getText().toString().trim();
			// A blank or whitespace-only entry falls back to defaultName without saving, so the
			// stored name is left unchanged.
			if(typed.length() > 0) {
				name = typed;
				owner.prefs.putString("local_user_name", name);
			}	
		}
		activity.runOnUiThread(new NameSubmitRunnable(owner, activity, name, index));
	}
}
