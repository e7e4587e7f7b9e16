/*
 * Each test builds a fresh GameActivity and calls the renderer's GL callbacks itself on the test
 * thread, so game time moves only when a test calls frame.
 */
package com.prirelia.xyzqx;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/** Starts GameActivity and drives its renderer as the GL thread would, on an 800x480 surface. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected GameActivity activity;
	protected GL2GameSurfaceRenderer renderer;

	@Before
	public void startGame() {
		// Every media source gets an empty MediaInfo, so Robolectric's MediaPlayer can be created
		// and started for the music without failing.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// The ad library's more-apps task runs at once, so no thread of one test posts into the next.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		renderer = (GL2GameSurfaceRenderer) ((GameSurfaceView) activity.findViewById(R.id.gameScreen)).getRenderer();
		// Creation, then a size change, then a first frame, in the order GLSurfaceView calls them;
		// the GL arguments are null, so the renderer must not touch them.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		frame();
	}

	protected void frame() {
		renderer.onDrawFrame(null);
	}

	protected void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		renderer.onTouchEvent(event);
		// Recycling returns the event to the pool, so the renderer must not hold on to it.
		event.recycle();
	}

	/** A click at a game point, then a frame so that the renderer acts on it. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Reads a private field of the renderer, such as mainScreenIndex or playScreen. */
	protected <T> T rendererField(String name) throws Exception {
		return field(GL2GameSurfaceRenderer.class, renderer, name);
	}

	/** Reads a field declared by type, of owner (null for a static one). */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Class<?> type, Object owner, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}
}
