/*
 * Serves files from a local HttpServer on a free port, counting requests, and points the ad
 * library at it through talmeno.ads.server. load starts a MoreAppsManager, idles the main looper
 * and returns the names in the shown dialog's adapter, so tests can check the filter, the tap's
 * link and the hourly cache.
 */
package com.talmeno.ads;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The more-apps list, served by stubs/server with shortcut_dir pointed at this test's server. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsManagerTest {
	private HttpServer server;
	private final AtomicInteger requests = new AtomicInteger();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, read back for the base URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/", ex -> {
			// Each request path, minus its leading '/', picks the file whose bytes are sent back.
			String name = ex.getRequestURI().getPath().substring(1);
			byte[] body = Files.readAllBytes(Paths.get("stubs/server", name));
			// more.php's body gets the old base replaced by this server's, so the icon fetches
			// come here too and are counted.
			if (name.equals("more.php"))
				body = new String(body, UTF_8).replace("http://localhost:8000/", base).getBytes(UTF_8);
			requests.incrementAndGet();
			ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		System.setProperty("talmeno.ads.server", base);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdController.loadAd(activity, "T", 0);
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty("talmeno.ads.server");
	}

	private List<String> load() {
		new MoreAppsManager(activity, null).start();
		shadowOf(Looper.getMainLooper()).idle();
		ListAdapter list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			names.add(((MoreAppItem) list.getItem(i)).name);
		return names;
	}

	@Test
	public void listsServedAppsButNotInstalledOnesAndATapOpensTheLink() {
		PackageInfo installed = new PackageInfo();
		// An installed package from the served list is left out, so only two names remain.
		installed.packageName = "com.example.skyhop.free";
		shadowOf(activity.getPackageManager()).installPackage(installed);
		assertEquals(List.of("Block Drop", "Word Nest"), load());
		// Tapping row 0 starts an ACTION_VIEW on that app's link, with the code given to loadAd
		// appended as gensub.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.blockdrop&gensub=T",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void aSecondLoadInTheHourReadsTheCacheAndAnotherHoursCacheIsRefetched() {
		List<String> all = List.of("Block Drop", "Sky Hop", "Word Nest");
		assertEquals(all, load());
		assertEquals(4, requests.get()); // the list and three icons
		// A second load within the hour reads the cached list and icons, making no request.
		assertEquals(all, load());
		assertEquals(4, requests.get());
		File dir = new File(Environment.getExternalStorageDirectory(), "dataadmob/gcfg");
		File cached = dir.listFiles()[0];
		// split("_")[0] keeps the name before its first '_', and the new suffix encodes an earlier
		// hour, so the next load finds the list stale and fetches it.
		cached.renameTo(new File(dir, cached.getName().split("_")[0] + "_" + Base64Codec.encode("2000010100".getBytes())));
		assertEquals(all, load());
		assertEquals(5, requests.get()); // the list again; icons stay cached for the month
	}
}
