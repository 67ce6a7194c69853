/*
 * Robolectric tests of StartActivity while the AdServer replacement answers its list and image
 * requests; setup() in setUp starts the activity's fetches at once. Lists arrive on other threads
 * and land through the main looper, so most tests first wait with Wait.until for loadFinished or
 * the last exit-list app. Started activities are read from the Robolectric shadow, and
 * clearNextStartedActivities drops earlier promotions before a step whose own launch is checked.
 */
package com.obdaza.tempbody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.galbelia.ads.youfly.Dialog_Enter;
import com.galbelia.ads.youfly.XTAD;
import com.galbelia.ads.youfly.bean.App;
import com.galbelia.ads.youfly.util.DisplayCache;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import adserver.AdServer;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	/**
	 * Store link of the exit list's final app; seeing it from showlasturl means that list has
	 * filled.
	 */
	private static final String LAST_EXIT_APP = "market://details?id=com.example.pocketchess";
	private AdServer server;
	private ActivityController<StartActivity> controller;
	private StartActivity activity;

	@Before
	public void setUp() throws Exception {
		server = AdServer.start();
		controller = Robolectric.buildActivity(StartActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Sends the event straight to the button at its own coordinates 0,0, without hit-testing the
	 * window.
	 */
	private void touch(int action) {
		activity.measureButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private String text() {
		return String.valueOf(activity.temperatureText.getText());
	}

	private boolean allImagesOnDisk() {
		for (App app : XTAD.apps_new) {
			if (!new DisplayCache().checkFileExist(app.getImg())) {
				return false;
			}
		}
		// Requiring a non-empty list stops the loop above from passing before any app has arrived.
		return !XTAD.apps_new.isEmpty();
	}

	@Test
	public void startBindsTheScreenAndFetchesAllLists() throws Exception {
		assertEquals(R.id.gif_imageview, activity.frameView.getId());
		assertEquals(R.id.imagebutton, activity.measureButton.getId());
		assertEquals(R.id.arrow_img, activity.indicatorView.getId());
		assertEquals("", text());
		// The exit list is filled on its own thread; its last app is added last.
		Wait.until(() -> activity.loadFinished && activity.xtAd.showlasturl().equals(LAST_EXIT_APP));
		// The server's data give three apps in the new list and two in the all list.
		assertEquals(3, XTAD.apps_new.size());
		assertEquals(2, XTAD.apps_all.size());
	}

	@Test
	public void holdingMeasuresFiveSecondsAndTheResultStaysAfterRelease() throws Exception {
		Wait.until(() -> activity.loadFinished);
		// Drops the promotion opened when images reached disk, so the check after measuring sees
		// only what handleBackAd starts.
		shadowOf(activity).clearNextStartedActivities();
		touch(MotionEvent.ACTION_DOWN);
		assertEquals("Calculating...", text());
		assertTrue(shadowOf(activity.vibrator).isVibrating());
		Wait.until(() -> text().startsWith("Body temperature"));
		// The shown value must fall between 36.3 and 37.3 degrees.
		assertTrue(text(), text().matches("Body temperature is (36\\.[3-9]|37\\.[0-3])℃"));
		assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.result));
		// Five seconds of holding leave the animation at 11 frames.
		assertEquals(11, activity.frameCount);
		// The indicator has moved down from its resting top padding of 10, which the early-release
		// test checks.
		assertTrue(activity.indicatorView.getPaddingTop() > 10);
		// handleBackAd ran: no back ad has loaded, so the exit prompt is the promotion.
		assertEquals(Dialog_Enter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		touch(MotionEvent.ACTION_UP);
		assertTrue(text().startsWith("Body temperature"));

		// The next press measures from zero again.
		touch(MotionEvent.ACTION_DOWN);
		// elapsed counts up from zero again after the finished hold, so reaching 100 with the text
		// still at Calculating shows a fresh run.
		Wait.until(() -> activity.elapsed >= 100);
		assertEquals("Calculating...", text());
	}

	@Test
	public void releasingEarlyStopsAndClears() throws Exception {
		touch(MotionEvent.ACTION_DOWN);
		// Waits for half a second and at least one frame, so the release has progress to undo.
		Wait.until(() -> activity.elapsed >= 500 && activity.frameCount > 0);
		touch(MotionEvent.ACTION_UP);
		assertEquals("", text());
		assertEquals(0, activity.elapsed);
		assertEquals(0, activity.frameCount);
		assertEquals(10, activity.indicatorView.getPaddingTop());
		assertTrue(shadowOf(activity.vibrator).isCancelled());
	}

	@Test
	public void firstImageOnDiskOpensThePromotionOnce() throws Exception {
		Wait.until(this::allImagesOnDisk);
		Intent promo = shadowOf(activity).getNextStartedActivity();
		assertEquals(Dialog_Enter.class.getName(), promo.getComponent().getClassName());
		// Only one promotion starts, even though several images reach disk.
		assertNull(shadowOf(activity).getNextStartedActivity());

		Dialog_Enter enter = Robolectric.buildActivity(Dialog_Enter.class, promo).setup().get();
		View image = enter.findViewById(R.id.srlayout);
		assertTrue(image.getBackground() instanceof BitmapDrawable);
		image.performClick();
		Intent store = shadowOf(enter).getNextStartedActivity();
		assertEquals("market://details?id=com.example.starpuzzle", store.getDataString());
		// The store link is pinned to the Play Store package.
		assertEquals("com.android.vending", store.getComponent().getPackageName());
		enter.findViewById(R.id.iv_Close).performClick();
		assertTrue(enter.isFinishing());
	}

	@Test
	public void backKeyShowsTheExitGridWhoseAppsOpenStoreOrViewer() throws Exception {
		Wait.until(() -> activity.xtAd.showlasturl().equals(LAST_EXIT_APP));
		// onKeyDown answers false here while still showing the exit dialog.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		GridView grid = dialog.findViewById(R.id.gridview);
		assertEquals(3, grid.getAdapter().getCount());
		shadowOf(activity).clearNextStartedActivities();

		// Position 0 has a market link and opens the store; position 1 has a web link and opens a
		// view intent with no set component.
		grid.performItemClick(null, 0, 0);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.starpuzzle", market.getDataString());
		assertEquals("com.android.vending", market.getComponent().getPackageName());
		grid.performItemClick(null, 1, 1);
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://adserver.example/go?id=com.example.skyracer", web.getDataString());
		assertNull(web.getComponent());
	}

	@Test
	public void backAdFallsToTheExitPromptWhileNoInterstitialHasLoaded() throws Exception {
		// No ad service answers here, so no interstitial loads and the listener only logs.
		activity.interstitialAd.getAdListener().onAdLoaded();
		// The listener found no loaded interstitial and logged under tag aa instead of showing
		// one.
		assertEquals("Interstitial ad was not ready to be shown.", ShadowLog.getLogsForTag("aa").get(0).msg);

		// Once the lists have loaded, the exit prompt is the promotion, on both turns.
		Wait.until(() -> activity.loadFinished);
		shadowOf(activity).clearNextStartedActivities();
		// Called twice; each call opens the promotion.
		activity.handleBackAd();
		assertEquals(Dialog_Enter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.handleBackAd();
		assertEquals(Dialog_Enter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// With no server, the lists never load, and the exit prompt requests a new interstitial.
		server.stop();
		// Built after the server stopped, so its list fetches fail and loadFinished stays false.
		StartActivity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
		InterstitialAd first = offline.interstitialAd;
		offline.handleBackAd();
		// handleBackAd replaced the interstitial with a new instance and started no activity.
		assertNotSame(first, offline.interstitialAd);
		assertFalse(offline.loadFinished);
		assertNull(shadowOf(offline).getNextStartedActivity());
	}

	@Test
	public void pauseAndResumeReportToAnalytics() {
		controller.pause().resume();
		// Setup already logged lifecycle events, so the last two entries are the ones from this
		// pause and resume.
		int n = ShadowLog.getLogsForTag("analytics").size();
		assertEquals("pause StartActivity", ShadowLog.getLogsForTag("analytics").get(n - 2).msg);
		assertEquals("resume StartActivity", ShadowLog.getLogsForTag("analytics").get(n - 1).msg);
	}
}
