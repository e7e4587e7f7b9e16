/*
 * Taps fixed points on the 800x480 surface, drags from (300, 200) and reads renderer fields after
 * frames. As used here, popupScreenIndex 0 is none, 1 level-end and 3 help; popup type 1 is won, 2
 * failed, 3 paused.
 */
package com.prirelia.xyzqx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.prirelia.xyzqx.component.Background;
import com.prirelia.xyzqx.component.screencomponent.LevelThumb;
import com.prirelia.xyzqx.screen.HelpPopup;
import com.prirelia.xyzqx.screen.LevelTransitionPopup;
import com.prirelia.xyzqx.screen.PlayScreen;

import org.junit.Test;

/** Levels played through the renderer. Level 1's box is hit by a drag of (-54, +210). */
public class PlayScreenTest extends GameTestBase {
	// Start's Play, then the level's thumb
	private void openLevel(int index) {
		tap(400, 335);
		// Thumbs sit 115 pixels apart from x=118 on one row, so index 4 taps (578, 118).
		tap(118 + index * 115, 118);
	}

	private void openFirstLevel() {
		openLevel(0);
		tap(400, 322); // help's OK
	}

	// Drags back by (dx, -dy) from (300, 200) and lets go
	private void throwBall(float dx, float dy) {
		// throwBall(54, 210) drags to (246, 410) and lets go there.
		touch(MotionEvent.ACTION_DOWN, 300, 200);
		touch(MotionEvent.ACTION_MOVE, 300 - dx, 200 + dy);
		touch(MotionEvent.ACTION_UP, 300 - dx, 200 + dy);
		frame();
	}

	private void throwWide() {
		// A drag of (-100, 0) ends at (400, 200) and misses the box.
		throwBall(-100, 0);
	}

	private int popupAfter(int frames) throws Exception {
		for (int i = 0; i < frames; i++) frame();
		return rendererField("popupScreenIndex");
	}

	private int popupType() throws Exception {
		return this.<LevelTransitionPopup>rendererField("levelTransitionPopup").getType();
	}

	@Test
	public void firstLevelWaitsBehindHelpThenAHitWinsAndOpensTheNext() throws Exception {
		openLevel(0);
		assertEquals(3, popupAfter(0));
		throwBall(54, 210); // not taken behind the help popup
		assertEquals(2, this.<PlayScreen>rendererField("playScreen").getLevelStatus());
		tap(400, 322);
		assertEquals(0, popupAfter(100));
		throwBall(54, 210);
		assertEquals(1, popupAfter(100));
		assertEquals(1, popupType());
		assertEquals(3, renderer.dataSource.levels[0].stars);
		assertTrue(renderer.dataSource.levels[1].isOpen);
	}

	@Test
	public void starsFollowTheBallsLeftAndNoBallLeftFails() throws Exception {
		openFirstLevel();
		// Each round makes wide misses and then a hit, so 1, 2 and 3 misses give 3, 2 and 1 stars;
		// the fourth makes four misses, leaves no ball and fails.
		for (int wide = 1; wide <= 4; wide++) {
			for (int i = 0; i < wide; i++) throwWide();
			if (wide < 4) throwBall(54, 210);
			assertEquals(1, popupAfter(100));
			if (wide == 4) break;
			assertEquals(1, popupType());
			assertEquals(4 - wide, this.<PlayScreen>rendererField("playScreen").successStar);
			tap(404, 322); // restart
		}
		assertEquals(2, popupType());
		// The best score, 3 from the first round, survives the weaker wins and the failure.
		assertEquals(3, renderer.dataSource.levels[0].stars);
	}

	@Test
	public void backPausesTheFlightAndPlayResumesIt() throws Exception {
		openFirstLevel();
		throwBall(54, 210);
		// Back in flight pauses it: the paused popup survives 100 frames, and after play the throw
		// goes on to win.
		activity.onBackPressed();
		assertEquals(1, popupAfter(100));
		assertEquals(3, popupType());
		tap(569, 315); // play
		assertEquals(0, popupAfter(5));
		assertEquals(1, popupAfter(100));
		assertEquals(1, popupType());
	}

	@Test
	public void aFilledBoxLetsTheBallFallToTheBoxBelow() throws Exception {
		// Level 5: a box at (400, 190) above one at (450, 330)
		renderer.dataSource.saveLastOpenLevelIndex(4);
		openLevel(4);
		// The same throw twice: the first fills the upper box with no popup, the second falls to
		// the lower box and wins.
		throwBall(62, 214);
		assertEquals(0, popupAfter(100));
		throwBall(62, 214);
		assertEquals(1, popupAfter(100));
		assertEquals(1, popupType());
	}

	@Test
	public void backOnTheStartScreenLeavesNoPopupBehindForALaterLevel() throws Exception {
		activity.onBackPressed(); // the exit flow: its ad, or finishing
		frame();
		renderer.dataSource.saveLastOpenLevelIndex(1);
		openLevel(1);
		activity.onBackPressed();
		assertEquals(1, popupAfter(1));
		assertEquals(3, popupType());
	}

	@Test
	public void aNewGlContextReloadsTheHelpPopupAndTheSharedTextures() throws Exception {
		openLevel(0);
		Object ok = field(HelpPopup.class, rendererField("helpPopup"), "okButton");
		int[] okTexture = field(Background.class, ok, "texture");
		int[] thumbTexture = field(LevelThumb.class, null, "openTexture");
		// A new GL context must give the help OK button a new texture array, and the thumbs'
		// static openTexture once the level screen returns.
		renderer.onSurfaceCreated(null, null);
		assertNotSame(okTexture, field(Background.class, ok, "texture"));
		tap(400, 322); // help's OK
		activity.onBackPressed();
		frame();
		tap(254, 322); // the paused popup's level button
		assertNotSame(thumbTexture, field(LevelThumb.class, null, "openTexture"));
	}
}
