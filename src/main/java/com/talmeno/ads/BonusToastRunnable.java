/*
 * Shows a long toast on the controller's activity announcing a coin bonus. For example, a bonus of
 * 2.5 produces "Bonus 2.5 coins!".
 */
package com.talmeno.ads;

import android.widget.Toast;

final class BonusToastRunnable implements Runnable
{
	final AdController owner;
	private final int idx;
	private final float bonus;

	BonusToastRunnable(AdController controller, int index, float bonus)
	{
		owner = controller;
		idx = index;
		this.bonus = bonus;
	}

	public final void run()
	{
		Toast.makeText(owner.activity, "Bonus " + bonus + " coins!", Toast.LENGTH_LONG).show();
	}
}
