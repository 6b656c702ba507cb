/*
 * Robolectric tests drive the vserv ad display callbacks, the ad dialog, the install receiver and
 * the tracking thread against a local AdServer that records the paths it is asked for. Each test
 * gets a new server and a started Activity, which also becomes VservManager's static context, and
 * the server is stopped after each test. Tests whose work runs on another thread either poll with
 * waitFor or join the thread before they read server.requests.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import static lorvorio.planet.destroy.mobi.vserv.android.ads.AdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.daldelin.funcg.R;

import java.util.Arrays;
import java.util.Collections;

import lorvorio.planet.destroy.mobi.vserv.org.ormma.controller.util.OrmmaPlayer;
import lorvorio.planet.destroy.mobi.vserv.org.ormma.view.OrmmaView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VservManagerTest {

	private AdServer server;
	private Activity activity;
	/**
	 * JUnit builds a new test instance per test method, so adDialog and progressLayout start empty
	 * in each test.
	 */
	private final VservManager manager = new VservManager();

	@Before
	public void setUp() throws Exception {
		server = new AdServer();
		activity = Robolectric.setupActivity(Activity.class);
		// The field is static, so without this it would keep the previous test's activity.
		VservManager.context = activity;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void idle() {
		// Runs the tasks posted to the main looper, such as the work a click or broadcast posts,
		// so the asserts after it see their effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void adDialogClosesAfterItsButtonShowsAndSendsTheVideoTime() throws Exception {
		// A null activity gives a controller for an ad shown in a view; the view and player are
		// wired in by hand so that closing the dialog has a video to report.
		manager.controller = new VservAdController(activity, null, new Bundle());
		manager.controller.adComponentView = new OrmmaView(activity, manager.controller);
		OrmmaPlayer player = new OrmmaPlayer(activity);
		manager.controller.adComponentView.videoPlayer = player;
		// The log message checked after the close carries this position as [2500].
		player.seekTo(2500);
		ProgressDialog progress = new ProgressDialog(activity);
		ProgressDialogCallback callback = new ProgressDialogCallback(manager, progress);
		callback.showProgressBar();
		assertTrue(progress.isShowing());
		callback.onLoadSuccess(new View(activity));
		VservAd.AdDialog dialog = manager.adDialog;
		assertFalse(progress.isShowing());
		assertTrue(dialog.isShowing());
		callback.showProgressBar();
		// A second success while the dialog is open must reuse it rather than open another.
		callback.onLoadSuccess(new View(activity));
		assertSame(dialog, manager.adDialog);
		assertFalse(progress.isShowing());

		View close = dialog.findViewById(R.id.closeButton);
		assertEquals(View.INVISIBLE, close.getVisibility());
		// The button starts hidden and shows later on its own, so the test polls instead of
		// asserting at once.
		waitFor(() -> close.getVisibility() == View.VISIBLE);
		// Clearing the log makes get(0) the message written by this close.
		ShadowLog.clear();
		close.performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("duration_played=[2500]", ShadowLog.getLogsForTag("OrmmaPlayer").get(0).msg);
		assertEquals(ShadowVideoView.STOP, shadowOf(player).getCurrentVideoState());
		assertNull(manager.adDialog);
		// The close also unregisters the receivers the dialog registered, so none outlives it.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());

		// the dismiss broadcast closes the next one, and a cancelled one lets a later ad open too
		callback.onLoadSuccess(new View(activity));
		dialog = manager.adDialog;
		// The broadcast goes through the activity, the same way the ad page's dismiss would
		// arrive.
		activity.sendBroadcast(new Intent("mobi.vserv.ad.dismiss_screen"));
		idle();
		assertFalse(dialog.isShowing());
		assertNull(manager.adDialog);
		callback.onLoadSuccess(new View(activity));
		// Cancel is a separate path from the button and the broadcast, and it too must clear
		// adDialog.
		manager.adDialog.cancel();
		idle();
		assertNull(manager.adDialog);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void timeOutFailureAndNoFillCloseTheProgressDialog() {
		ProgressDialog progress = new ProgressDialog(activity);
		ProgressDialogCallback callback = new ProgressDialogCallback(manager, progress);
		callback.showProgressBar();
		callback.onLoadFailure();
		assertFalse(progress.isShowing());
		callback.showProgressBar();
		callback.onNoFill();
		assertFalse(progress.isShowing());
		callback.showProgressBar();
		callback.TimeOutOccured();
		assertFalse(progress.isShowing());
		// After TimeOutOccured a late success opens no dialog.
		callback.onLoadSuccess(new View(activity));
		assertNull(manager.adDialog);
	}

	@Test
	public void containerShowsASpinnerUntilTheAdOrEmptiesOnFailure() {
		FrameLayout container = new FrameLayout(activity);
		ContainerCallback callback = new ContainerCallback(manager, container);
		callback.showProgressBar();
		// The spinner sits in manager.progressLayout, which becomes the container's only child
		// until the ad replaces it.
		assertSame(manager.progressLayout, container.getChildAt(0));
		assertTrue(manager.progressLayout.getChildAt(0) instanceof ProgressBar);
		View ad = new View(activity);
		callback.onLoadSuccess(ad);
		assertEquals(1, container.getChildCount());
		assertSame(ad, container.getChildAt(0));
		// Failure and no fill both leave the container empty, even after an ad was shown.
		callback.onLoadFailure();
		assertEquals(0, container.getChildCount());
		callback.onLoadSuccess(ad);
		callback.onNoFill();
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void loadCallbackGetsAnAdCarryingItsStringOrTheFailure() {
		Events events = new Events();
		LoadCallbackAdapter callback = new LoadCallbackAdapter(manager, "zone-7", events);
		callback.onLoadSuccess(new View(activity));
		callback.onLoadFailure();
		callback.onNoFill();
		// Events records the callbacks in call order, and the ad it gets keeps the zone string
		// passed to the adapter.
		assertEquals(Arrays.asList("ad", "failure", "nofill"), events);
		assertEquals("zone-7", events.ad.zoneId);
	}

	@Test
	public void installReferrerIsReportedWhenReceivedAndFromStorage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The constructor sets VservTrackingManager.prefs, so it must run before the stored
		// referrer is written below.
		VservInstallReceiver receiver = new VservInstallReceiver(context);
		receiver.onReceive(context, new Intent("com.android.vending.INSTALL_REFERRER")
				.putExtra("referrer", server.url("/referrer?from=install")));
		// The report runs on its own thread, so the test polls until the server has seen the path.
		waitFor(() -> server.requests.contains("/referrer?from=install"));

		VservTrackingManager.prefs.edit().putString("referrerUrl", server.url("/referrer?from=store")).commit();
		StoredReferrerReportThread thread = new StoredReferrerReportThread(context);
		thread.start();
		// Joining makes the request finish before the assert, so no polling is needed here.
		thread.join();
		assertTrue(server.requests.contains("/referrer?from=store"));
	}

	@Test
	public void trackingSendsEachUnsentKeyOnce() throws Exception {
		VservAdController controller = new VservAdController(activity, null, new Bundle());
		// "false" marks a URL not yet sent and "true" one already sent, so only the first is due.
		controller.trackingUrls.put(server.url("/track?event=start"), "false");
		controller.trackingUrls.put(server.url("/track?event=old"), "true");
		// The second run checks that a URL sent in the first run has been marked and is not
		// requested again.
		for (int run = 0; run < 2; run++) {
			TrackingThread thread = new TrackingThread(controller.jsInterface);
			thread.start();
			thread.join();
		}
		assertEquals(Collections.singletonList("/track?event=start"), server.requests);
		assertEquals("true", controller.trackingUrls.get(server.url("/track?event=start")));
	}
}
