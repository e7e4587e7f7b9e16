/*
 * Is a target that a falling ball fills. PlayScreen calls take for each ball after every step,
 * passing the ball's y from before the step, and draws the empty or filled art.
 */
package com.prirelia.xyzqx.component.playcomponent;

import android.graphics.PointF;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.OpenGLUtils;
import com.prirelia.xyzqx.R;

/** An 80 wide box open at the top; the first ball that drops in fills it. */
public class Box {
	private static int[] emptyTexture;
	private static int[] filledTexture;

	private final PointF position;
	public boolean isFilled;

	public Box(GL2GameSurfaceRenderer renderer, PointF position) {
		this.position = position;
		if (emptyTexture == null) loadStaticTexture(renderer);
	}

	public static void loadStaticTexture(GL2GameSurfaceRenderer renderer) {
		emptyTexture = OpenGLUtils.loadTexture(renderer.context, R.drawable.box);
		filledTexture = OpenGLUtils.loadTexture(renderer.context, R.drawable.box_filled);
	}

	public static void clear() {
		emptyTexture = null;
		filledTexture = null;
	}

	/** Fills this empty box if the ball's centre has just come down through its top edge (lastY: the ball's y before the step). */
	public boolean take(Ball ball, float lastY) {
		float x = ball.position.x + Ball.HALF;
		// A hit needs an empty box, a centre that was above the top edge before the step and is at
		// or below it now, and a centre x inside the 80-pixel span. Example: box top y=300,
		// lastY=270 gives a centre of 282, above the edge; the new y=290 gives a centre of 302, so
		// the ball fills the box.
		if (isFilled || lastY + Ball.HALF >= position.y || ball.position.y + Ball.HALF < position.y
				|| x < position.x || x > position.x + 80) return false;
		// Assigns and returns true in one step.
		return isFilled = true;
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawTexture(renderer, isFilled ? filledTexture : emptyTexture, position.x, position.y, 0, 1);
	}
}
