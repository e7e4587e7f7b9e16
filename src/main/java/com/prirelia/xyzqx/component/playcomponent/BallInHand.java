/*
 * Shows how many balls are left to throw, one icon per ball. PlayScreen sets and lowers count, and
 * the icons share a static texture.
 */
package com.prirelia.xyzqx.component.playcomponent;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.OpenGLUtils;
import com.prirelia.xyzqx.R;

/** The balls left to throw, a row of ball icons at the top left. */
public class BallInHand {
	private static int[] texture;

	public int count;

	public BallInHand(GL2GameSurfaceRenderer renderer) {
		if (texture == null) loadStaticTexture(renderer);
	}

	public static void loadStaticTexture(GL2GameSurfaceRenderer renderer) {
		texture = OpenGLUtils.loadTexture(renderer.context, R.drawable.ball);
	}

	public static void clear() {
		texture = null;
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		for (int i = 0; i < count; i++)
			OpenGLUtils.drawTexture(renderer, texture, 12 + i * 30, 12, 0, 1);
	}
}
