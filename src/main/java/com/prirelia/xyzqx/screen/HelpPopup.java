/*
 * Lays a full-screen cover on layer 0 and the help panel and OK button on layer 1 over the play
 * screen. Only the OK button takes touches, and update turns its click into isOkButtonPressed.
 */
package com.prirelia.xyzqx.screen;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.R;
import com.prirelia.xyzqx.component.Background;
import com.prirelia.xyzqx.component.screencomponent.NormalButton;

/** How to play, over the paused play screen, closed by its OK button. */
public class HelpPopup {
	private final GL2GameSurfaceRenderer renderer;
	private final Background trBackground;
	private final Background background;
	private final NormalButton okButton;

	public boolean isOkButtonPressed;

	public HelpPopup(GL2GameSurfaceRenderer renderer) {
		this.renderer = renderer;
		// Spans the screen under the layer-1 panel.
		trBackground = new Background(renderer, 0, new PointF(0, 0), R.drawable.transparent_cover, 1);
		background = new Background(renderer, 1, new PointF(144, 112), R.drawable.help_bg, 1);
		okButton = new NormalButton(renderer, 1, new PointF(340, 294), R.drawable.ok_button);
	}

	public void update() {
		// Read before okButton.update() clears the click.
		if (okButton.getIsTouched()) isOkButtonPressed = true;
		okButton.update();
	}

	public void onTouchEvent(MotionEvent event) {
		// Touches anywhere but the OK button do nothing.
		okButton.onTouchEvent(event.getAction(), renderer.getScaledTouchLocation(event.getX(), event.getY()));
	}

	public void reloadTexture(GL2GameSurfaceRenderer renderer) {
		Background.loadAll(renderer, trBackground, background, okButton);
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		// Drawn cover first, so the panel and button end up on top.
		Background.drawAll(renderer, trBackground, background, okButton);
	}

	public void destroy() {
		Background.destroyAll(trBackground, background, okButton);
	}
}
