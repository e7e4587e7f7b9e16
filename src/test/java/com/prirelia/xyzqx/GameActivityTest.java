/*
 * Checks the renderer's opening state and that changeAdPosition moves the ad view, judged by its
 * layout gravity.
 */
package com.prirelia.xyzqx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Gravity;
import android.widget.FrameLayout;

import org.junit.Test;

/** Starts the game: `mvn -B test -Dtest=GameActivityTest`. */
public class GameActivityTest extends GameTestBase {
	private int adGravity() {
		// The cast expects adView's parent to be a FrameLayout; any other parent makes it throw
		// ClassCastException.
		return ((FrameLayout.LayoutParams) activity.findViewById(R.id.adView).getLayoutParams()).gravity;
	}

	@Test
	public void startsOnTheStartScreenWithTheAdAtTheBottomLeft() throws Exception {
		assertNotNull(rendererField("startScreen"));
		assertEquals(0, (int) rendererField("mainScreenIndex"));
		assertEquals(Gravity.LEFT | Gravity.BOTTOM, adGravity());

		activity.changeAdPosition(Gravity.RIGHT | Gravity.BOTTOM);
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, adGravity());
	}
}
