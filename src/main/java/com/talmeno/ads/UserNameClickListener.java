package com.talmeno.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

final class UserNameClickListener implements android.content.DialogInterface.OnClickListener
{
	final AdController owner;
	private final String defaultName;
	private final EditText nameInput;
	private final Activity activity;
	private final int index;

	UserNameClickListener(AdController controller, String s, EditText edittext, Activity activity1, int i)
	{
		owner = controller;
		defaultName = s;
		nameInput = edittext;
		activity = activity1;
		index = i;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		String u = defaultName;
		if(nameInput.getText() != null) {
			String typed = nameInput.getText().toString().trim();
			if(typed.length() > 0) {
				u = typed;
				owner.prefs.putString("local_user_name", u);
			}	
		}
		AdController controller = owner;
		Activity activity1 = activity;
		activity1.runOnUiThread(new NameSubmitRunnable(controller, activity1, u, index));
	}
}
