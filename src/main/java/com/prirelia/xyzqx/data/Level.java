/*
 * Holds one level's balls in hand, box corners, saved stars and whether it is open.
 */
package com.prirelia.xyzqx.data;

import android.graphics.PointF;

/** One level: the balls in hand, the boxes' top-left corners in game coordinates, and the progress kept for it. */
public class Level {
	public int ballCount;
	public PointF[] boxes;
	public int stars;
	public boolean isOpen;
}
