package com.talmeno.ads;

import android.widget.Toast;

final class BonusToastRunnable implements Runnable
{
	final AdController owner;
	private final int idx;
	private final float bonus;

	BonusToastRunnable(AdController controller, int i, float f)
	{
		owner = controller;
		idx = i;
		bonus = f;
	}

	public final void run()
	{
		AdController controller = owner;
		int index;
		index = idx;
		float f;
		f = bonus;
		Toast.makeText(owner.activity, (new StringBuilder("Bonus ")).append(bonus).append(" coins!").toString(), Toast.LENGTH_LONG).show();
	}
}
