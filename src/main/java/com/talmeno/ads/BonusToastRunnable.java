package com.talmeno.ads;

import android.widget.Toast;

final class BonusToastRunnable implements Runnable
{
	final AdController2 owner;
	private final int idx;
	private final float bonus;

	BonusToastRunnable(AdController2 adController2, int i, float f)
	{
		owner = adController2;
		idx = i;
		bonus = f;
	}

	public final void run()
	{
		AdController2 adController2 = owner;
		int index;
		index = idx;
		float f;
		f = bonus;
		Toast.makeText(owner.activity, (new StringBuilder("Bonus ")).append(bonus).append(" coins!").toString(), Toast.LENGTH_LONG).show();
	}
}
