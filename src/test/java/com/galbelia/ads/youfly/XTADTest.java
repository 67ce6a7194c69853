/*
 * Drives XTAD inside a Robolectric activity against AdServer. The tests cover start and stop,
 * showDialog's rotation and refill, the exit slots filled by showRootView and addJFQ, and both
 * showMore dialogs. Installed packages are faked through the shadow PackageManager, and started
 * activities are read from the host's shadow. apps_new and apps_all are static, so each test sets
 * up the state it checks.
 */
package com.galbelia.ads.youfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbelia.ads.youfly.bean.App;
import com.galbelia.ads.youfly.util.DataStore;
import com.xt.ads.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import adserver.AdServer;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class XTADTest {
	private static final String API = "http://adserver.example/api/a.php?cid=";
	private AdServer server;
	private Activity host;
	private XTAD xtad;
	/**
	 * Incremented each time XTAD calls the callback passed to setResultForDown; tests wait on its
	 * count.
	 */
	private int loads;

	@Before
	public void setUp() throws Exception {
		server = AdServer.start();
		host = Robolectric.setupActivity(Activity.class);
		create();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void create() {
		// The first two urls match the NEW and ALL data files, 001002 and 001001, as the refill
		// test shows by storing those files directly.
		xtad = new XTAD(host, API + "001002", API + "001001", API + "002001");
		xtad.setResultForDown(() -> loads++);
	}

	private void install(String pack) {
		PackageInfo info = new PackageInfo();
		info.packageName = pack;
		shadowOf(host.getPackageManager()).installPackage(info);
	}

	private Intent started() {
		return shadowOf(host).getNextStartedActivity();
	}

	private static List<String> names(List<App> apps) {
		List<String> names = new ArrayList<String>();
		for (App app : apps) {
			names.add(app.getName());
		}
		return names;
	}

	private SharedPreferences prefs() {
		// This is not DataStore's file: the rotation position is read from "ad_prefs" under the
		// key "age".
		return host.getSharedPreferences("ad_prefs", 0);
	}

	@Test
	public void startFetchesBothListsWithoutInstalledAppsAndStoresTheirImages() throws Exception {
		install("com.example.quicknotes");
		xtad.setDownAllAtStart(true);
		xtad.start();
		// With setDownAllAtStart the test waits for four loads; stopDropsTheListsAndBothCaches,
		// which does not set it, waits for three.
		Wait.until(() -> loads == 4);
		assertEquals(List.of("Star Puzzle", "Sky Racer"), names(XTAD.apps_new));
		assertEquals(List.of("Word Hunt", "Pocket Chess"), names(XTAD.apps_all));
		// The installed app is filtered out of apps_new, yet the stored raw text still names it.
		assertTrue(DataStore.getNewJsonString(host).contains("com.example.quicknotes"));
		for (App app : XTAD.apps_all) {
			assertTrue(xtad.displayCache.checkFileExist(app.getImg()));
		}
	}

	@Test
	public void exitListFillsTheSlotsFromTheLastAppWithEntryZeroForTheRest() throws Exception {
		ImageView[] slots = new ImageView[8];
		for (int i = 0; i < 8; i++) {
			slots[i] = new ImageView(host);
		}
		xtad.showRootView(host, slots[0], slots[1], slots[2], slots[3], slots[4], slots[5], slots[6], slots[7]);
		// Before addJFQ, the slots get a listener from showRootView alone, and both slot 0 and
		// showlasturl give the publisher search.
		Wait.until(() -> slots[0].hasOnClickListeners());
		slots[0].performClick();
		assertEquals("market://search?q=pub:SamplePublisher", started().getDataString());
		assertEquals("market://search?q=pub:SamplePublisher", xtad.showlasturl());

		install("com.example.skyracer");
		xtad.addJFQ();
		Wait.until(() -> slots[0].getDrawable() != null && slots[7].getDrawable() != null);
		// With Sky Racer installed, the list keeps Star Puzzle and Pocket Chess. Slot 0 opens the
		// last one through the Play Store component, and slots 1 and 7 open entry 0.
		assertEquals(List.of("Star Puzzle", "Pocket Chess"), names(xtad.list_app));
		assertEquals("market://details?id=com.example.pocketchess", xtad.showlasturl());
		slots[0].performClick();
		Intent last = started();
		assertEquals("market://details?id=com.example.pocketchess", last.getDataString());
		assertEquals("com.android.vending", last.getComponent().getPackageName());
		slots[1].performClick();
		assertEquals("market://details?id=com.example.starpuzzle", started().getDataString());
		slots[7].performClick();
		assertEquals("market://details?id=com.example.starpuzzle", started().getDataString());
	}

	@Test
	public void showMoreExitVariantShowsShareQuitAndRateAndTheBackVariantTheRateBackground() throws Exception {
		xtad.addJFQ();
		// Nothing is installed here, so all three apps stay in list_app.
		Wait.until(() -> xtad.list_app.size() == 3);
		xtad.showMore(false);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, exit.findViewById(R.id.button1).getVisibility());
		assertEquals(View.VISIBLE, exit.findViewById(R.id.button4).getVisibility());
		assertEquals(View.INVISIBLE, exit.findViewById(R.id.rate_bg).getVisibility());
		GridView grid = exit.findViewById(R.id.gridview);
		// Asking the adapter for position 2 checks how the name, description and jifen text are
		// bound.
		View item = grid.getAdapter().getView(2, null, grid);
		assertEquals("Pocket Chess", ((TextView) item.findViewById(R.id.appname)).getText().toString());
		assertEquals("Chess on the go", ((TextView) item.findViewById(R.id.content)).getText().toString());
		assertEquals("5", ((TextView) item.findViewById(R.id.ratestar)).getText().toString());

		// button3 closes the dialog and opens this app's own store page.
		exit.findViewById(R.id.button3).performClick();
		assertFalse(exit.isShowing());
		assertEquals("market://details?id=" + host.getPackageName(), started().getDataString());
		xtad.showMore(false);
		ShadowDialog.getLatestDialog().findViewById(R.id.button4).performClick();
		// The share button starts a chooser, and the wrapped intent's text ends with this app's
		// id.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + host.getPackageName()));

		xtad.showMore(true);
		Dialog back = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, back.findViewById(R.id.button1).getVisibility());
		assertEquals(View.VISIBLE, back.findViewById(R.id.rate_bg).getVisibility());
	}

	@Test
	public void showDialogResumesTheRotationSavedUnderAgeAndWraps() throws Exception {
		prefs().edit().putInt("age", 4).commit();
		// A new XTAD is made after the write, so it starts with the saved age of 4 in place.
		create();
		xtad.start();
		Wait.until(() -> XTAD.apps_new.size() == 3);
		xtad.showDialog();
		// With three apps, a saved age of 4 shows index 2 and saves 2; the next call wraps to 0.
		assertEquals(2, started().getIntExtra("index", -1));
		assertEquals(2, prefs().getInt("age", -1));
		xtad.showDialog();
		assertEquals(0, started().getIntExtra("index", -1));
	}

	@Test
	public void showDialogRefillsEmptyListsFromTheStoredCopies() throws Exception {
		xtad.showDialog();
		// With no lists and nothing stored, showDialog starts nothing and writes no age.
		assertNull(started());
		assertFalse(prefs().contains("age"));

		DataStore.storeNewJsonString(host, new String(Files.readAllBytes(new File(AdServer.DATA, "001002.json").toPath())));
		DataStore.storeAllJsonString(host, new String(Files.readAllBytes(new File(AdServer.DATA, "001001.json").toPath())));
		install("com.example.starpuzzle");
		xtad.showDialog();
		// The stored NEW copy minus the installed Star Puzzle leaves two apps, and the promotion
		// opens at index 1.
		assertEquals(List.of("Quick Notes", "Sky Racer"), names(XTAD.apps_new));
		assertEquals(2, XTAD.apps_all.size());
		Intent promo = started();
		assertEquals(Dialog_Enter.class.getName(), promo.getComponent().getClassName());
		assertEquals(1, promo.getIntExtra("index", -1));
	}

	@Test
	public void stopDropsTheListsAndBothCaches() throws Exception {
		xtad.start();
		Wait.until(() -> loads == 3);
		String img = XTAD.apps_new.get(0).getImg();
		assertTrue(xtad.displayCache.checkFileExist(img));
		xtad.stop();
		assertNull(XTAD.apps_new);
		assertNull(XTAD.apps_all);
		// After stop both caches are gone: cache is null and the image file is deleted, so
		// showDialog has nothing to show.
		assertNull(xtad.cache);
		assertFalse(xtad.displayCache.checkFileExist(img));
		xtad.showDialog();
		assertNull(started());
	}
}
