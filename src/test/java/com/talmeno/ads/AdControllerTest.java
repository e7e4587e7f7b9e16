/*
 * Runs AdController on a plain Robolectric Activity and infers what each showPopUp put on screen
 * from the latest dialog and the interstitial's loaded state.
 */
package com.talmeno.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.prirelia.xyzqx.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
	private Activity activity;
	private AdController c;

	@Before
	public void setUp() {
		System.setProperty("talmeno.ads.server", "http://127.0.0.1:1/"); // no server: the more-apps list stays empty
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdController.loadAd(activity, "T", 0);
		c = AdController.controller;
	}

	@After
	public void tearDown() {
		System.clearProperty("talmeno.ads.server");
	}

	/** What one showPopUp showed: the more-apps list (its loading dialog), the house pop-up or the interstitial. */
	private String showPopUp() {
		// A loaded interstitial that is no longer loaded afterwards was shown, since showing uses
		// it up, as the exit test shows.
		boolean loaded = c.interstitialAd != null && c.interstitialAd.isLoaded();
		Dialog before = ShadowDialog.getLatestDialog();
		AdController.showPopUp();
		// Idling the main looper runs whatever showPopUp posted.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog shown = ShadowDialog.getLatestDialog();
		if (loaded && !c.interstitialAd.isLoaded())
			return "interstitial";
		// An unchanged latest dialog means nothing showed; a LoadingDialog means the more-apps
		// load began.
		return shown == before ? "nothing" : shown instanceof LoadingDialog ? "list" : "popup";
	}

	@Test
	public void showPopUpAlternatesTheListWithAnAd() {
		assertEquals("list", showPopUp());
		assertEquals("popup", showPopUp());
		assertEquals("list", showPopUp());
		assertEquals("list", showPopUp()); // pop-up shown this hour, no interstitial: the ad stays due
		// With an interstitial loaded, the ad still due shows as it, and the next call returns to
		// the list.
		c.loadInterstitialAd();
		assertEquals("interstitial", showPopUp());
		assertEquals("list", showPopUp());
		// Any hour key other than the current one frees the house pop-up again.
		new AdPrefs(activity).putString("popup_hour", "2000010100");
		assertEquals("popup", showPopUp());
	}

	@Test
	public void withoutNetworkThereIsNoPopUpAndTheInterstitialLoads() {
		// With no network the house pop-up is never chosen; the third call shows an interstitial
		// that loaded during the first two.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals("list", showPopUp());
		assertEquals("list", showPopUp());
		assertEquals("interstitial", showPopUp());
	}

	@Test
	public void closingAnAdThatDoesNotExitLoadsTheNext() {
		// exitOnClose is still false, so closing must load a fresh interstitial and leave the
		// activity running.
		c.loadInterstitialAd();
		c.interstitialAd.show();
		new AdCloseListener(c).onAdClosed();
		assertTrue(c.interstitialAd.isLoaded());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void bannerShowsWhereAsked() {
		// Hiding first makes the visibility check prove that showAdOnBottomCenter shows the
		// banner.
		c.bannerView.hide();
		AdController.showAdOnBottomCenter();
		assertNotNull(c.bannerView.getParent());
		assertEquals(View.VISIBLE, c.bannerView.getVisibility());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((WindowManager.LayoutParams) c.bannerView.getLayoutParams()).gravity);
	}

	// Never let onAdClosed run here with exitOnClose set: it calls System.exit.
	@Test
	public void backOnTheStartScreenShowsTheExitAdOrFinishes() {
		// Building a GameActivity replaces the static controller, so g is read afterwards.
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		AdController g = AdController.controller;
		g.loadInterstitialAd();
		// With the interstitial loaded, the first call shows it and sets exitOnClose, and the game
		// is not finished yet.
		AdController.showPopUpExit();
		assertTrue(g.exitOnClose);
		assertFalse(g.interstitialAd.isLoaded());
		assertFalse(game.isFinishing());
		AdController.showPopUpExit(); // the ad is used up
		assertTrue(game.isFinishing());
	}
}
