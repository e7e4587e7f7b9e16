/*
 * Turns a Background into a clickable button. onTouchEvent records a click when a press that
 * started inside also ends inside. The click stays readable through getIsTouched until update()
 * clears it, so screens read it first and call update() second.
 */
package com.prirelia.xyzqx.component.screencomponent;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.component.Background;

/** A button clicked by a touch that goes down and comes up inside it; the click stays until update(). */
public class NormalButton extends Background {
	private boolean isDown;
	private boolean isTouched;

	public NormalButton(GL2GameSurfaceRenderer renderer, int layer, PointF position, int resId) {
		super(renderer, layer, position, resId, 1);
	}

	public boolean contains(PointF point) {
		// Points are compared with the game-coordinate position, so touches must already be in
		// game coordinates; the edges count as inside.
		return point.x >= position.x && point.x <= position.x + texture[1]
				&& point.y >= position.y && point.y <= position.y + texture[2];
	}

	public void onTouchEvent(int action, PointF point) {
		if (action == MotionEvent.ACTION_DOWN) {
			// Remembers whether the press started on the button.
			isDown = contains(point);
		} else if (action == MotionEvent.ACTION_UP) {
			// A press that starts outside and lifts inside gives no click, and neither does the
			// reverse.
			if (isDown && contains(point)) isTouched = true;
			isDown = false;
		}
	}

	public boolean getIsTouched() {
		return isTouched;
	}

	public void update() {
		isTouched = false;
	}
}
