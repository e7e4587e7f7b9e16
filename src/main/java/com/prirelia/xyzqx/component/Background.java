/*
 * Draws one image at a fixed game position, layer and alpha, and owns the GL texture for it.
 * Screens build their parts from this class and its button subclasses. They use drawAll, loadAll
 * and destroyAll to draw the parts in order, re-upload them from reloadTexture and free them.
 */
package com.prirelia.xyzqx.component;

import android.graphics.PointF;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.OpenGLUtils;

/** A textured quad at a position, drawn at its texture's size on a layer (z = -layer) with an alpha. */
public class Background {
	protected final int layer;
	protected final PointF position;
	protected final int resId;
	protected final float alpha;
	//{id, width, height}
	protected int[] texture;

	public Background(GL2GameSurfaceRenderer renderer, int layer, PointF position, int resId, float alpha) {
		this.layer = layer;
		this.position = position;
		this.resId = resId;
		this.alpha = alpha;
		// The constructor uploads a texture, so it must run on the GL thread.
		loadTexture(renderer);
	}

	public void loadTexture(GL2GameSurfaceRenderer renderer) {
		// Replaces the array with a fresh upload; screens reach this through loadAll from
		// reloadTexture.
		texture = OpenGLUtils.loadTexture(renderer.context, resId);
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawTexture(renderer, texture, position.x, position.y, layer, alpha);
	}

	public void destroy() {
		// Deletes only the id; the array stays set.
		OpenGLUtils.deleteTexture(texture);
	}

	// A screen's parts are drawn in order, so later parts on the same layer cover earlier ones.
	public static void drawAll(GL2GameSurfaceRenderer renderer, Background... parts) {
		for (Background part : parts) part.draw(renderer);
	}

	public static void loadAll(GL2GameSurfaceRenderer renderer, Background... parts) {
		for (Background part : parts) part.loadTexture(renderer);
	}

	public static void destroyAll(Background... parts) {
		for (Background part : parts) part.destroy();
	}
}
