/*
 * Robolectric tests for VservAdController and its helper runnables and threads. Each test gets a
 * fresh AdServer and an empty static zone cache. The controller helper builds a controller for
 * zone z1, points its request URL at the server, writes one small page per showAt value into the
 * files directory, and sends listener events into an Events list so tests can check their order.
 * update sets a state number and runs AdStateUpdater, which is how most tests drive the controller
 * directly.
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
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import lorvorio.planet.destroy.mobi.vserv.org.ormma.controller.Defines;
import lorvorio.planet.destroy.mobi.vserv.org.ormma.controller.util.OrmmaPlayer;
import lorvorio.planet.destroy.mobi.vserv.org.ormma.view.OrmmaView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VservAdControllerTest {

	private AdServer server;
	private final Events events = new Events();

	@Before
	public void startServer() throws IOException {
		server = new AdServer();
		// zoneCache is static, so without clearing it an entry from an earlier test would carry
		// into the next.
		VservAdController.zoneCache.clear();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A controller for zone z1, as the SDK sets one up; activity null puts the ad in a view. */
	private VservAdController controller(Activity activity, String showAt) throws IOException {
		// Without an activity, the application context supplies the files directory and
		// preferences.
		Context context = activity != null ? activity : RuntimeEnvironment.getApplication();
		Bundle bundle = new Bundle();
		bundle.putString("zoneId", "z1");
		bundle.putString("showAt", showAt);
		VservAdController c = new VservAdController(context, activity, bundle);
		c.requestUrl = server.url("/ad?app=funcg");
		c.baseUrl = context.getFilesDir().getPath();
		// The pages startAd, midAd, endAd and inAppAd match the showAt values start, mid, end and
		// inapp used below.
		for (String page : new String[] { "startAd", "midAd", "endAd", "inAppAd" }) {
			Files.write(new File(context.getFilesDir(), page + ".html").toPath(), ("<p>" + page + "</p>").getBytes());
		}
		// A one-line script is set so that the page assertion can find it in the loaded data.
		c.ormmaScript = "var ormma;";
		c.adListener = events;
		return c;
	}

	private static void update(VservAdController c, int state) {
		c.state = state;
		// AdStateUpdater runs on the test thread instead of being posted, so its effect is visible
		// right after the call.
		new AdStateUpdater(c).run();
	}

	@Test
	public void fullScreenAdShowsTheWaitingScreenThenThePageForShowAt() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		VservAdController c = controller(activity, "start");
		c.invokeApplication();
		// runOneTask runs just the first posted task, so the progress bar and hidden close icon
		// are checked before the ad page arrives.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(View.VISIBLE, c.progressBar.getVisibility());
		assertEquals(View.INVISIBLE, c.closeIcon.getVisibility());
		// 456 is the id the ad view gets in the activity; waiting for it means the server answered
		// and the view was added to adPanel.
		waitFor(() -> activity.findViewById(456) != null);
		OrmmaView view = activity.findViewById(456);
		assertSame(c.adPanel, view.getParent());
		String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("var ormma;") && page.contains("<p>startAd</p>"));
		assertTrue(server.requests.contains("/ad?app=funcg&zoneid=z1"));

		String[][] pages = { { "mid", "midAd.html" }, { "end", "endAd.html" }, { "inapp", "inAppAd.html" } };
		for (String[] showAt : pages) {
			// showAt is static, so setting it affects every controller; state 4 then picks the
			// page named for it, e.g. mid gives midAd.html under baseUrl.
			VservAdController.showAt = showAt[0];
			update(c, 4);
			assertEquals(c.baseUrl + "/" + showAt[1], c.pageFile);
		}
		c.closeIcon.setVisibility(View.VISIBLE);
		// State 3 hides the close icon again, and state 6 empties adPanel.
		update(c, 3);
		assertEquals(View.INVISIBLE, c.closeIcon.getVisibility());
		update(c, 6);
		assertEquals(0, c.adPanel.getChildCount());
	}

	@Test
	public void timeOutTellsTheListenerAndItsCloseIconLeavesWith101() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		VservAdController c = controller(activity, "start");
		// State 0 sets up the screen and state 2 is the timeout, which reaches the listener as
		// exactly one timeout event.
		update(c, 0);
		update(c, 2);
		assertEquals(Arrays.asList("timeout"), events);
		waitFor(() -> c.closeIcon.getVisibility() == View.VISIBLE);
		c.closeIcon.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(101, shadowOf(activity).getResultCode());
	}

	@Test
	public void videoCloseSendsThePlayedTimeAndLeavesWith103AtTheEndElse102() throws Exception {
		// Each row gives a showAt value and the result code the close icon must give: 103 at end,
		// 102 otherwise.
		String[][] cases = { { "end", "103" }, { "mid", "102" } };
		for (String[] showAt : cases) {
			Activity activity = Robolectric.setupActivity(Activity.class);
			VservAdController c = controller(activity, showAt[0]);
			update(c, 0);
			c.adComponentView = new OrmmaView(activity, c, activity);
			OrmmaPlayer player = new OrmmaPlayer(activity);
			c.adComponentView.videoPlayer = player;
			// Seeking to 1500 gives a non-zero position, so closing logs duration_played=[1500],
			// and the list is found empty after the send.
			player.seekTo(1500);
			update(c, 5);
			waitFor(() -> c.closeIcon.getVisibility() == View.VISIBLE);
			ShadowLog.clear();
			c.closeIcon.performClick();
			assertEquals("duration_played=[1500]", ShadowLog.getLogsForTag("OrmmaPlayer").get(0).msg);
			assertTrue(OrmmaPlayer.duration_played.isEmpty());
			assertEquals(ShadowVideoView.STOP, shadowOf(player).getCurrentVideoState());
			assertEquals(Integer.parseInt(showAt[1]), shadowOf(activity).getResultCode());
		}
	}

	@Test
	public void networkDialogExitsDroppingTheZoneOrRetriesTheLoad() throws Exception {
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			Activity activity = Robolectric.setupActivity(Activity.class);
			VservAdController c = controller(activity, "start");
			c.dialogMessage = "No network";
			c.dialogPositive = "Retry";
			c.dialogNegative = "Exit";
			// A cached entry for z1 lets the exit path show that the zone is dropped.
			VservAdController.zoneCache.put("z1", new byte[] { 1 });
			update(c, 7);
			// State 7 opens the network dialog and leaves state at -1 while it is open.
			assertEquals(-1, c.state);
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
			if (button == AlertDialog.BUTTON_NEGATIVE) {
				shadowOf(Looper.getMainLooper()).idle();
				assertFalse(VservAdController.zoneCache.containsKey("z1"));
				assertTrue(activity.isFinishing());
			} else {
				// Retry starts the load again, so the ad view with id 456 appears.
				waitFor(() -> activity.findViewById(456) != null);
			}
		}
	}

	@Test
	public void withoutAnActivityTheAdGoesToTheListenerAndRefreshes() throws Exception {
		VservAdController c = controller(null, "start");
		// With refreshInterval yes and shouldRefresh on, a successful load schedules an
		// ApplicationRestarter at defaultRefreshRate, here 30 seconds.
		c.vservConfigBundle.putString("refreshInterval", "yes");
		c.defaultRefreshRate = 30;
		c.shouldRefresh = true;
		c.invokeApplication();
		waitFor(() -> events.contains("success OrmmaView"));
		assertEquals("progress", events.get(0));
		assertEquals(30, c.refreshRate);
		assertTrue(c.refreshTask instanceof ApplicationRestarter);

		c.trackingUrls.put("/track?event=shown", "true");
		// Advancing the looper 30 seconds fires the refresh, which clears trackingUrls and loads a
		// second ad, seen as a later success event.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertTrue(c.trackingUrls.isEmpty());
		waitFor(() -> events.lastIndexOf("success OrmmaView") > events.indexOf("success OrmmaView"));
	}

	@Test
	public void noFillTellsTheListenerAndRetriesAfterTheConfiguredRate() throws Exception {
		// An empty body is the no-fill answer.
		server.body = new byte[0];
		VservAdController c = controller(null, "start");
		c.vservConfigBundle.putString("refreshInterval", "yes");
		// On no-fill, the retry uses configRefreshRate, 10, rather than defaultRefreshRate, 60,
		// and is scheduled as a NoFillRestarter.
		c.configRefreshRate = 10;
		c.defaultRefreshRate = 60;
		c.shouldRefresh = true;
		c.invokeApplication();
		waitFor(() -> events.contains("nofill"));
		assertEquals(10, c.refreshRate);
		assertTrue(c.refreshTask instanceof NoFillRestarter);

		server.body = "<div>ad</div>".getBytes();
		c.trackingUrls.put("/track?event=shown", "true");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(c.trackingUrls.isEmpty());
		waitFor(() -> events.contains("success OrmmaView"));
	}

	@Test
	public void failureAndTheOtherNotifiersReachTheirListeners() throws Exception {
		VservAdController c = controller(null, "start");
		c.adLoadCallback = events;
		new LoadFailureNotifier(c).run();
		new LoadSuccessNotifier(c).run();
		// The order shows that each notifier ran at once on this thread.
		assertEquals(Arrays.asList("failure", "ad"), events);
		assertNull(events.ad);

		c.trackingUrls.put("/track?event=tracked", "true");
		// The tracking map is cleared at once, while the new ad arrives only later, hence the
		// wait.
		new ControllerRestarter(c).run();
		assertTrue(c.trackingUrls.isEmpty());
		waitFor(() -> events.contains("success OrmmaView"));
	}

	@Test
	public void responseThreadKeepsTheNextAnswerForTheZone() throws Exception {
		VservAdController c = controller(null, "start");
		// gzipped makes the thread unzip the body, and extraResponse is appended to the stored
		// response, giving the expected string below.
		c.gzipped = true;
		c.extraResponse = "<i>extra</i>";
		c.downloadMarker = "download";
		ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
			out.write("<a href=\"javascript:vserv.download('Fun Game')\">get</a>".getBytes());
		}
		server.body = gzipped.toByteArray();
		cacheNext(c);
		assertEquals("<a href=\"javascript:vserv.download('Fun Game')\">get</a><i>extra</i>",
				c.prefs.getString("response", null));
		assertEquals("z1", c.prefs.getString("zoneId", null));
		assertEquals("adaptive", c.prefs.getString("orientation", null));
		assertEquals("billboard", c.prefs.getString("adType", null));
		// A download link in the single-quoted form records its app label, Fun Game, as true in
		// vserv_gp_preference.
		assertTrue(c.context.getSharedPreferences("vserv_gp_preference", 0).getBoolean("Fun Game", false));

		server.body = "<p>next ad</p>".getBytes();
		cacheNext(c);
		assertEquals("<p>next ad</p>", c.prefs.getString("response", null));

		// a download call in another form is kept as it is, with no app label
		server.body = "<a href=\"javascript:vserv.download(\"Other Game\")\">get</a>".getBytes();
		cacheNext(c);
		assertEquals("<a href=\"javascript:vserv.download(\"Other Game\")\">get</a>", c.prefs.getString("response", null));
	}

	/** Starts the thread, wakes it as the shown ad does, and waits for it to end without a crash. */
	private static void cacheNext(VservAdController c) throws InterruptedException {
		// The thread waits on c.lock until notified, as happens when an ad is shown; a notify sent
		// before it waits would be missed, hence the wait for WAITING.
		AdResponseThread thread = new AdResponseThread(c);
		Throwable[] crash = new Throwable[1];
		// An exception on the thread would not fail the test by itself, so it is captured and
		// checked to be absent.
		thread.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
		thread.start();
		waitFor(() -> thread.getState() == Thread.State.WAITING);
		synchronized (c.lock) {
			c.lock.notify();
		}
		thread.join(5000);
		assertNull(crash[0]);
	}

	@Test
	public void ormmaScriptComesFromTheAppFilesElseTheClasspathAndIsKept() throws Exception {
		String name = "vserv_ormmaReady_A-AN-2.0.1.js";
		VservAdController c = controller(null, "start");
		ResourceLoaderThread loader = new ResourceLoaderThread(c, c.context, name);
		loader.start();
		loader.join();
		// On the first run the script comes from the classpath and is also written to internal
		// storage.
		try (InputStream in = getClass().getResourceAsStream("/mobi/vserv/android/js/" + name)) {
			assertEquals(new String(in.readAllBytes()), c.ormmaScript);
		}
		assertEquals(c.ormmaScript, Defines.readFileFromInternalStorage(c.context, name));

		// Once a copy exists in internal storage, it is used instead of the classpath copy.
		Defines.writeFileToInternalStorage(c.context, name, "var kept;");
		loader = new ResourceLoaderThread(c, c.context, name);
		loader.start();
		loader.join();
		assertEquals("var kept;", c.ormmaScript);
	}

	@Test
	public void withoutPlayServicesTheAdvertisingIdThreadGoesOnToLoad() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		VservAdController c = controller(activity, "start");
		AdvertisingIdThread thread = new AdvertisingIdThread(c);
		thread.start();
		thread.join();
		// Play services are absent under Robolectric, so no advertising id is found, and the
		// thread still goes on to load the ad.
		assertNull(VservAdController.advertisingId);
		waitFor(() -> activity.findViewById(456) != null);
	}
}
