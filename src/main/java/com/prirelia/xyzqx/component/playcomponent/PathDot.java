/*
 * Is one marker on the aimed path. PlayScreen writes its position on each aiming update, and all
 * dots share one static texture.
 */
package com.prirelia.xyzqx.component.playcomponent;

import android.graphics.PointF;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.OpenGLUtils;
import com.prirelia.xyzqx.R;

/** An 8x8 dot on the aimed path. */
public class PathDot {
	private static int[] texture;

	/**
	 * Starts at (0,0) until PlayScreen places it.
	 */
	public final PointF position = new PointF();

	public PathDot(GL2GameSurfaceRenderer renderer) {
		if (texture == null) loadStaticTexture(renderer);
	}

	public static void loadStaticTexture(GL2GameSurfaceRenderer renderer) {
		texture = OpenGLUtils.loadTexture(renderer.context, R.drawable.path_dot);
	}

	public static void clear() {
		texture = null;
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawTexture(renderer, texture, position.x, position.y, 0, 1);
	}
}
