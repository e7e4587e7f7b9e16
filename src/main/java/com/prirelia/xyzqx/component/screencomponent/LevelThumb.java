/*
 * Shows one level on the selection screen. The open, locked and star textures are static and
 * shared by all thumbs, and each thumb loads its own number texture. contains gives
 * LevelSelectionScreen the hit box, and draw lays the number and, for open levels, three stars
 * over the thumb art.
 */
package com.prirelia.xyzqx.component.screencomponent;

import android.content.Context;
import android.graphics.PointF;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.OpenGLUtils;
import com.prirelia.xyzqx.R;

/** A level on the selection screen: its number and earned stars when open, a lock when not. */
public class LevelThumb {
	private static int[] openTexture;
	private static int[] lockedTexture;
	private static int[] starOnTexture;
	private static int[] starOffTexture;

	private final PointF position;
	private final int levelIndex;
	private final int stars;
	public final boolean isOpen;
	private int[] numberTexture;

	public LevelThumb(GL2GameSurfaceRenderer renderer, PointF position, int levelIndex, int stars, boolean isOpen) {
		this.position = position;
		this.levelIndex = levelIndex;
		this.stars = stars;
		this.isOpen = isOpen;
		// The first thumb loads the shared art; later thumbs reuse it.
		if (openTexture == null) loadStaticTexture(renderer);
		loadTexture(renderer);
	}

	public static void loadStaticTexture(GL2GameSurfaceRenderer renderer) {
		openTexture = OpenGLUtils.loadTexture(renderer.context, R.drawable.level_thumb);
		lockedTexture = OpenGLUtils.loadTexture(renderer.context, R.drawable.level_thumb_locked);
		starOnTexture = OpenGLUtils.loadTexture(renderer.context, R.drawable.star_on);
		starOffTexture = OpenGLUtils.loadTexture(renderer.context, R.drawable.star_off);
	}

	public static void clear() {
		openTexture = null;
		lockedTexture = null;
		starOnTexture = null;
		starOffTexture = null;
	}

	public void loadTexture(GL2GameSurfaceRenderer renderer) {
		Context context = renderer.context;
		numberTexture = OpenGLUtils.loadTexture(context, context.getResources()
				.getIdentifier("level_num_" + (levelIndex + 1), "drawable", context.getPackageName()));
	}

	public boolean contains(PointF point) {
		// Open and locked thumbs both use the open art's size as the hit box.
		return point.x >= position.x && point.x <= position.x + openTexture[1]
				&& point.y >= position.y && point.y <= position.y + openTexture[2];
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		OpenGLUtils.drawTexture(renderer, isOpen ? openTexture : lockedTexture, position.x, position.y, 0, 1);
		// The level number and the stars are drawn smaller than their art, inside the thumb.
		OpenGLUtils.drawTexture(renderer, numberTexture[0], position.x + 4, position.y + 8, 88, 21, 0, 1);
		// Locked thumbs show the number but no stars.
		if (!isOpen) return;
		for (int i = 0; i < 3; i++) {
			// The stars sit at x offsets 8, 36 and 64. With stars = 2, the first two are lit and
			// the third is not.
			OpenGLUtils.drawTexture(renderer, (i < stars ? starOnTexture : starOffTexture)[0],
					position.x + 8 + i * 28, position.y + 60, 24, 24, 0, 1);
		}
	}

	public void destroy() {
		// Only the per-thumb number texture is freed; the shared static ones stay.
		OpenGLUtils.deleteTexture(numberTexture);
	}
}
