/*
 * Shows the credits and a back button. Touches reach the button in game coordinates, and update
 * turns a click into isBackButtonPressed for the renderer to read.
 */
package com.prirelia.xyzqx.screen;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.R;
import com.prirelia.xyzqx.component.Background;
import com.prirelia.xyzqx.component.screencomponent.NormalButton;

/** The credits with a back button. */
public class CreditScreen {
	private final GL2GameSurfaceRenderer renderer;
	private final Background background;
	private final NormalButton backButton;

	/**
	 * Set by update and never cleared here.
	 */
	public boolean isBackButtonPressed;

	public CreditScreen(GL2GameSurfaceRenderer renderer) {
		this.renderer = renderer;
		background = new Background(renderer, 0, new PointF(0, 0), R.drawable.credit_bg, 1);
		backButton = new NormalButton(renderer, 0, new PointF(10, 8), R.drawable.back_button);
	}

	public void update() {
		// The click must be read before backButton.update() clears it.
		if (backButton.getIsTouched()) isBackButtonPressed = true;
		backButton.update();
	}

	public void onTouchEvent(MotionEvent event) {
		backButton.onTouchEvent(event.getAction(), renderer.getScaledTouchLocation(event.getX(), event.getY()));
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		Background.drawAll(renderer, background, backButton);
	}

	public void reloadTexture(GL2GameSurfaceRenderer renderer) {
		Background.loadAll(renderer, background, backButton);
	}

	/**
	 * Frees the textures of both parts.
	 */
	public void destroy() {
		Background.destroyAll(background, backButton);
	}
}
