/*
 * Starts and stops one looping MediaPlayer for background music; start does nothing while the
 * sound setting is off or a player already exists, and stop does nothing without one.
 */
package com.prirelia.xyzqx.sound;

import android.media.MediaPlayer;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;

/** Plays the looping background music while the sound setting is on. */
public class SoundManager {
	private final GL2GameSurfaceRenderer renderer;
	// Non-null while the music plays
	private MediaPlayer player;

	public SoundManager(GL2GameSurfaceRenderer renderer) {
		this.renderer = renderer;
	}

	public void loadAndPlayBackgroundSound(int resId) {
		if (player != null || !renderer.dataSource.getIsSoundOn()) return;
		player = MediaPlayer.create(renderer.context, resId);
		// create gives null when the resource can't be prepared; the next call then tries again.
		if (player == null) return;
		player.setLooping(true);
		player.start();
	}

	public void stopBackgroundSound() {
		if (player == null) return;
		player.stop();
		player.release();
		player = null;
	}
}
