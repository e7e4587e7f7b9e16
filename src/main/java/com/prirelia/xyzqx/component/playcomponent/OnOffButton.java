/*
 * Adds an on/off state to NormalButton. Each new click flips isOn and raises isStateChanged, and
 * update() lowers it. Callers must read getIsStateChanged before update(), the same way they read
 * getIsTouched. The off art is a second texture that this class owns next to the inherited on
 * texture.
 */
package com.prirelia.xyzqx.component.playcomponent;

import android.graphics.PointF;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.OpenGLUtils;
import com.prirelia.xyzqx.component.screencomponent.NormalButton;

/** A button that flips between on and off art on each click; the change shows until update(). */
public class OnOffButton extends NormalButton {
	private final int offResId;
	private int[] offTexture;
	private boolean isOn;
	private boolean isStateChanged;

	public OnOffButton(GL2GameSurfaceRenderer renderer, int layer, PointF position, boolean isOn, int onResId, int offResId) {
		super(renderer, layer, position, onResId);
		this.offResId = offResId;
		this.isOn = isOn;
		// Loaded here, after the superclass constructor has loaded the on texture.
		offTexture = OpenGLUtils.loadTexture(renderer.context, offResId);
	}

	@Override
	public void loadTexture(GL2GameSurfaceRenderer renderer) {
		super.loadTexture(renderer);
		// Null while the superclass constructor runs; the constructor loads it then.
		if (offTexture != null) offTexture = OpenGLUtils.loadTexture(renderer.context, offResId);
	}

	@Override
	public void onTouchEvent(int action, PointF point) {
		// Flips only when isTouched rises from false to true, so one click flips once even though
		// isTouched stays set until update().
		boolean wasTouched = getIsTouched();
		super.onTouchEvent(action, point);
		if (!wasTouched && getIsTouched()) {
			isOn = !isOn;
			isStateChanged = true;
		}
	}

	public boolean getIsOn() {
		return isOn;
	}

	public boolean getIsStateChanged() {
		return isStateChanged;
	}

	@Override
	public void update() {
		super.update();
		// super.update() clears the click first, then the state-change flag; both last until this
		// call.
		isStateChanged = false;
	}

	@Override
	public void draw(GL2GameSurfaceRenderer renderer) {
		// texture is the on art loaded by the superclass.
		OpenGLUtils.drawTexture(renderer, isOn ? texture : offTexture, position.x, position.y, layer, alpha);
	}

	@Override
	public void destroy() {
		super.destroy();
		// Deletes both textures: the superclass frees the on art and this line frees the off art.
		OpenGLUtils.deleteTexture(offTexture);
	}
}
