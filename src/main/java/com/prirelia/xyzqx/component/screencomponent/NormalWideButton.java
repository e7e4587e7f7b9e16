/*
 * Is a NormalButton on layer 1 that takes the raw MotionEvent, with its x and y used unchanged as
 * the point.
 */
package com.prirelia.xyzqx.component.screencomponent;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;

/** A popup button that takes the MotionEvent, already in game coordinates. */
public class NormalWideButton extends NormalButton {
	public NormalWideButton(GL2GameSurfaceRenderer renderer, PointF position, int resId) {
		super(renderer, 1, position, resId);
	}

	public void onTouchEvent(MotionEvent event) {
		// getAction carries the action unmasked, so only single-pointer down and up events match
		// in NormalButton.
		onTouchEvent(event.getAction(), new PointF(event.getX(), event.getY()));
	}
}
