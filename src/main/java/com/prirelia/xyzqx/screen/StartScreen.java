/*
 * Shows the title with play and credit buttons. Both buttons get every touch in game coordinates,
 * and update turns a click into isPlayButtonPressed or isCreditButtonPressed for the renderer to
 * read.
 */
package com.prirelia.xyzqx.screen;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.R;
import com.prirelia.xyzqx.component.Background;
import com.prirelia.xyzqx.component.screencomponent.NormalButton;

/** The title screen with its play and credit buttons. */
public class StartScreen {
	private final GL2GameSurfaceRenderer renderer;
	private final Background background;
	private final NormalButton playButton;
	private final NormalButton creditButton;

	public boolean enabled;
	public boolean isPlayButtonPressed;
	public boolean isCreditButtonPressed;

	public StartScreen(GL2GameSurfaceRenderer renderer) {
		this.renderer = renderer;
		background = new Background(renderer, 0, new PointF(0, 0), R.drawable.start_bg, 1);
		playButton = new NormalButton(renderer, 0, new PointF(330, 300), R.drawable.play_button);
		creditButton = new NormalButton(renderer, 0, new PointF(330, 390), R.drawable.credit_button);
		enabled = true;
	}

	public void update() {
		// Play takes priority: if both are clicked in the same update, only play is flagged, and
		// the update() calls below drop the credit click.
		if (playButton.getIsTouched()) isPlayButtonPressed = true;
		else if (creditButton.getIsTouched()) isCreditButtonPressed = true;
		// Both clicks must be read before these calls clear them.
		playButton.update();
		creditButton.update();
	}

	public void onTouchEvent(MotionEvent event) {
		PointF point = renderer.getScaledTouchLocation(event.getX(), event.getY());
		// Each button tracks its own press, so one that starts on play and lifts on credit clicks
		// neither.
		playButton.onTouchEvent(event.getAction(), point);
		creditButton.onTouchEvent(event.getAction(), point);
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		// Background first, then the buttons over it.
		Background.drawAll(renderer, background, playButton, creditButton);
	}

	public void reloadTexture(GL2GameSurfaceRenderer renderer) {
		Background.loadAll(renderer, background, playButton, creditButton);
	}

	public void destroy() {
		Background.destroyAll(background, playButton, creditButton);
	}
}
