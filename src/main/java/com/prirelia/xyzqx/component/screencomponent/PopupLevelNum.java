/*
 * Is a plain layer-1 image at full alpha.
 */
package com.prirelia.xyzqx.component.screencomponent;

import android.graphics.PointF;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.component.Background;

/** The level number on a popup. */
public class PopupLevelNum extends Background {
	public PopupLevelNum(GL2GameSurfaceRenderer renderer, PointF position, int resId) {
		// Layer 1 draws over layer-0 parts.
		super(renderer, 1, position, resId, 1);
	}
}
