/*
 * Draws one lit or unlit star on layer 1. The two textures are static and loaded by the first
 * star, clear() drops them, and destroy leaves them in place.
 */
package com.prirelia.xyzqx.component.screencomponent;

import android.graphics.PointF;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.OpenGLUtils;
import com.prirelia.xyzqx.R;

/** A star on the succeeded popup, lit or not; all stars share two static textures. */
public class PopupStar {
	private static int[] onTexture;
	private static int[] offTexture;

	private final PointF position;
	private final boolean isOn;

	public PopupStar(GL2GameSurfaceRenderer renderer, PointF position, boolean isOn) {
		this.position = position;
		this.isOn = isOn;
		// Both shared textures load together, so a set onTexture means offTexture is set too.
		if (onTexture == null) loadStaticTexture(renderer);
	}

	public static void loadStaticTexture(GL2GameSurfaceRenderer renderer) {
		onTexture = OpenGLUtils.loadTexture(renderer.context, R.drawable.star_on);
		offTexture = OpenGLUtils.loadTexture(renderer.context, R.drawable.star_off);
	}

	public static void clear() {
		onTexture = null;
		offTexture = null;
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		// Layer 1 places the star over layer-0 art.
		OpenGLUtils.drawTexture(renderer, isOn ? onTexture : offTexture, position.x, position.y, 1, 1);
	}

	public void destroy() {
		// The textures are shared by every star and stay loaded.
	}
}
