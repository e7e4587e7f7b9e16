/*
 * Lays out a LevelThumb for each level in a grid and tracks which thumb a touch went down on. A
 * thumb becomes the selection only if its level is open and the same touch lifts inside it. The
 * back button is handled like on the other screens, and getSelectedLevelIndex stays -1 until a
 * level is chosen.
 */
package com.prirelia.xyzqx.screen;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.R;
import com.prirelia.xyzqx.component.Background;
import com.prirelia.xyzqx.component.screencomponent.LevelThumb;
import com.prirelia.xyzqx.component.screencomponent.NormalButton;
import com.prirelia.xyzqx.data.Level;

/** A thumb per level in rows of six; a click on an open thumb selects its level. */
public class LevelSelectionScreen {
	private final GL2GameSurfaceRenderer renderer;
	private final Background background;
	private final NormalButton backButton;
	private final LevelThumb[] thumbs;
	//The thumb that the current touch went down on
	private int pressedThumbIndex = -1;
	/**
	 * Stays at -1 until an open level is chosen and is never reset here.
	 */
	private int selectedLevelIndex = -1;

	public boolean isBackButtonPressed;

	public LevelSelectionScreen(GL2GameSurfaceRenderer renderer, Level[] levels) {
		this.renderer = renderer;
		background = new Background(renderer, 0, new PointF(0, 0), R.drawable.level_selection_bg, 1);
		backButton = new NormalButton(renderer, 0, new PointF(10, 8), R.drawable.back_button);
		thumbs = new LevelThumb[levels.length];
		for (int i = 0; i < levels.length; i++) {
			// Six columns 115 apart and rows 100 apart. Example: i=7 is column 1, row 1, at
			// (185,170).
			thumbs[i] = new LevelThumb(renderer, new PointF(70 + i % 6 * 115, 70 + i / 6 * 100), i, levels[i].stars, levels[i].isOpen);
		}
	}

	public int getSelectedLevelIndex() {
		return selectedLevelIndex;
	}

	public void update() {
		if (backButton.getIsTouched()) isBackButtonPressed = true;
		backButton.update();
	}

	public void onTouchEvent(MotionEvent event) {
		PointF point = renderer.getScaledTouchLocation(event.getX(), event.getY());
		backButton.onTouchEvent(event.getAction(), point);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Cleared first so a press outside every thumb selects nothing; if thumbs overlap, the
			// last match wins.
			pressedThumbIndex = -1;
			for (int i = 0; i < thumbs.length; i++) {
				if (thumbs[i].contains(point)) pressedThumbIndex = i;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// A locked level can't be chosen.
			if (pressedThumbIndex > -1 && thumbs[pressedThumbIndex].isOpen && thumbs[pressedThumbIndex].contains(point)) {
				selectedLevelIndex = pressedThumbIndex;
			}
			// Cleared so the next lift needs a new press.
			pressedThumbIndex = -1;
		}
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		Background.drawAll(renderer, background, backButton);
		for (LevelThumb thumb : thumbs) thumb.draw(renderer);
	}

	public void reloadTexture(GL2GameSurfaceRenderer renderer) {
		Background.loadAll(renderer, background, backButton);
		// The shared art must load before the per-thumb numbers.
		LevelThumb.loadStaticTexture(renderer);
		for (LevelThumb thumb : thumbs) thumb.loadTexture(renderer);
	}

	public void destroy() {
		Background.destroyAll(background, backButton);
		// The shared thumb textures aren't deleted here.
		for (LevelThumb thumb : thumbs) thumb.destroy();
	}
}
