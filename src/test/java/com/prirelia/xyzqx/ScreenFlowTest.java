/*
 * Taps fixed points and reads the renderer's mainScreenIndex; as these tests show, 0 is start, 1
 * credits, 2 level selection and 3 play.
 */
package com.prirelia.xyzqx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.MotionEvent;

import org.junit.Test;

/** The start, credit and level selection screens, driven through the renderer. */
public class ScreenFlowTest extends GameTestBase {
	private int mainScreen() throws Exception {
		return rendererField("mainScreenIndex");
	}

	@Test
	public void playOpensLevelSelectionAndBackReturnsToStart() throws Exception {
		tap(400, 335);
		assertEquals(2, mainScreen());
		activity.onBackPressed();
		frame();
		assertEquals(0, mainScreen());
		assertNotNull(rendererField("startScreen"));
	}

	@Test
	public void creditsOpenAndTheirBackButtonReturns() throws Exception {
		tap(400, 425);
		assertEquals(1, mainScreen());
		tap(70, 36);
		assertEquals(0, mainScreen());
	}

	@Test
	public void aClickNeedsTheTouchToGoDownAndUpInsideTheButton() throws Exception {
		// A press inside with release outside, and the reverse, must each not count as a click, so
		// the start screen stays.
		touch(MotionEvent.ACTION_DOWN, 400, 335);
		touch(MotionEvent.ACTION_UP, 600, 335);
		frame();
		touch(MotionEvent.ACTION_DOWN, 600, 335);
		touch(MotionEvent.ACTION_UP, 400, 335);
		frame();
		assertEquals(0, mainScreen());
	}

	@Test
	public void aLockedLevelIsRefusedAndAnOpenOneOpensThePlayScreen() throws Exception {
		tap(400, 335);
		// Level 2's thumb: only level 1 is open in a new game.
		tap(185 + 48, 70 + 48);
		assertEquals(2, mainScreen());
		tap(70 + 48, 70 + 48);
		assertEquals(3, mainScreen());
		assertNotNull(rendererField("playScreen"));
	}
}
