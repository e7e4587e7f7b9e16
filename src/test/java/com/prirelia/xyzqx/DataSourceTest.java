/*
 * A second DataSource on the same activity reads back what the first saved; music state comes from
 * SoundManager's private player via reflection.
 */
package com.prirelia.xyzqx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.prirelia.xyzqx.data.DataSource;
import com.prirelia.xyzqx.sound.SoundManager;

import org.junit.Test;

import java.lang.reflect.Field;

/** Progress and the sound setting kept across starts, and the music that follows the setting. */
public class DataSourceTest extends GameTestBase {
	private boolean musicPlays() throws Exception {
		Field field = SoundManager.class.getDeclaredField("player");
		field.setAccessible(true);
		MediaPlayer player = (MediaPlayer) field.get(renderer.soundManager);
		// A null player means stopped; isPlaying is also checked so that one which exists but
		// isn't running counts as silent.
		return player != null && player.isPlaying();
	}

	@Test
	public void starsAndTheOpenLevelLastAndKeepTheBest() {
		DataSource data = renderer.dataSource;
		assertEquals(22, data.levels.length);
		data.saveLevelStar(2, 3);
		data.saveLevelStar(2, 1);
		// Saving index 2 after 5 must not close level 5: the reload still finds 5 open and 6
		// locked.
		data.saveLastOpenLevelIndex(5);
		data.saveLastOpenLevelIndex(2);
		DataSource again = new DataSource(activity);
		assertEquals(3, again.levels[2].stars);
		assertTrue(again.levels[5].isOpen);
		assertFalse(again.levels[6].isOpen);
	}

	@Test
	public void pausedSoundButtonTogglesMusicAndSettingAndSurfacePauseStopsIt() throws Exception {
		assertTrue(musicPlays());
		// Play, level 1's thumb, help's OK, then back to pause; the frame draws the paused popup,
		// whose sound button is then tapped twice.
		tap(400, 335);
		tap(118, 118);
		tap(400, 322);
		activity.onBackPressed();
		frame();
		tap(448, 249);
		assertFalse(musicPlays());
		assertFalse(new DataSource(activity).getIsSoundOn());
		tap(448, 249);
		assertTrue(musicPlays());
		assertTrue(renderer.dataSource.getIsSoundOn());
		renderer.onSurfacePaused();
		assertFalse(musicPlays());
	}
}
