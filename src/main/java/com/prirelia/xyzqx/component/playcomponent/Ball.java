/*
 * Moves one thrown ball: each update adds velocity to position, then adds gravity to the vertical
 * speed. PlayScreen steps real balls and aiming probes with the same update, so the dots follow
 * the real flight. All balls share one static texture.
 */
package com.prirelia.xyzqx.component.playcomponent;

import android.graphics.PointF;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.OpenGLUtils;
import com.prirelia.xyzqx.R;

/** A thrown ball (24x24, top-left position) flying under gravity, one step per update. */
public class Ball {
	/**
	 * Added to velocity.y each step; y grows downward, so a ball falls.
	 */
	public static final float GRAVITY = 0.5f;
	/**
	 * Half the 24-pixel size; position plus HALF is the ball's centre.
	 */
	public static final int HALF = 12;
	private static int[] texture;

	public final PointF position;
	public final PointF velocity;

	public Ball(GL2GameSurfaceRenderer renderer, PointF position, PointF velocity) {
		this.position = position;
		this.velocity = velocity;
		// The first ball loads the shared texture. After clear() drops it, the next constructor
		// loads it again.
		if (texture == null) loadStaticTexture(renderer);
	}

	public static void loadStaticTexture(GL2GameSurfaceRenderer renderer) {
		texture = OpenGLUtils.loadTexture(renderer.context, R.drawable.ball);
	}

	public static void clear() {
		texture = null;
	}

	public void update() {
		position.offset(velocity.x, velocity.y);
		// Position moves before gravity is applied. Example: velocity (5,-10) moves the ball by
		// (5,-10), then vy becomes -9.5.
		velocity.y += GRAVITY;
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawTexture(renderer, texture, position.x, position.y, 0, 1);
	}
}
