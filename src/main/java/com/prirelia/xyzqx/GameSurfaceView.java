/*
 * Puts the game on an OpenGL ES 2 surface. The constructor creates a GL2GameSurfaceRenderer and
 * hands it to the view, every touch goes straight to that renderer, and losing the surface tells
 * the renderer to pause before the view tears down its GL thread.
 */
package com.prirelia.xyzqx;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/** The game's GL view: an OpenGL ES 2 surface driven by GL2GameSurfaceRenderer. */
public class GameSurfaceView extends GLSurfaceView {
	private final GL2GameSurfaceRenderer renderer;

	public GameSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Must come before setRenderer, which starts the GL thread with this client version.
		setEGLContextClientVersion(2);
		renderer = new GL2GameSurfaceRenderer(context);
		setRenderer(renderer);
	}

	public GLSurfaceView.Renderer getRenderer() {
		return renderer;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		renderer.onTouchEvent(event);
		// Returning true claims the gesture, so the move and up events after a down also arrive
		// here.
		return true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The activity goes to the background: stop the music and pause a level in play.
		renderer.onSurfacePaused();
		super.surfaceDestroyed(holder);
	}
}
