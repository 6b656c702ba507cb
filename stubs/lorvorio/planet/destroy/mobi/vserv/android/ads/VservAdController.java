package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import lorvorio.planet.destroy.mobi.vserv.org.ormma.view.OrmmaView;

/**
 * Stand-in for the vserv SDK's ad controller, whose core is not part of this project. It holds the
 * state that the SDK's threads and listeners share, and does the ad load as a plain HTTP GET:
 * no request building, response parsing, video or ORMMA logic of its own.
 */
public class VservAdController {

	static Map<String, byte[]> zoneCache = new HashMap<String, byte[]>();
	static String showAt;
	static String advertisingId;

	Activity activity;
	Context context;
	OrmmaView adComponentView;
	ImageView closeIcon;
	ProgressBar progressBar;
	Bundle vservConfigBundle;
	int state;
	String zoneId, orientation, adType, pageFile, baseUrl, ormmaScript, requestUrl, extraResponse;
	String dialogMessage, dialogPositive, dialogNegative;
	Object downloadMarker;
	final Object lock = new Object();
	IAddCallback adListener;
	AdLoadCallback v;
	SharedPreferences prefs;
	boolean pendingLoad, shouldRefresh, paused, lockOrientation, gzipped;
	int refreshRate = -1, configRefreshRate = -1, defaultRefreshRate = -1;
	Runnable refreshTask;
	Handler refreshHandler;
	RelativeLayout adPanel;
	RelativeLayout.LayoutParams panelParams, adParams;
	final VservAdControllerInterface jsInterface = new VservAdControllerInterface(this);
	final Map<Object, Object> cache = new HashMap<Object, Object>();
	final Map<Object, Object> e = new HashMap<Object, Object>();

	// set through the SDK's accessors, read by nothing in this project
	private boolean timedOut, cacheNext;
	private Object cachedAd;

	/** The zone id and showAt come from the bundle; activity is null for an ad in a view. */
	VservAdController(Context context, Activity activity, Bundle bundle) {
		this.context = context;
		this.activity = activity;
		this.vservConfigBundle = bundle;
		this.zoneId = bundle.getString("zoneId");
		showAt = bundle.getString("showAt", "");
		this.prefs = context.getSharedPreferences("vserv_" + zoneId, Context.MODE_PRIVATE);
	}

	String getPagePath(String base, String file) {
		return base.endsWith("/") ? base + file : base + "/" + file;
	}

	void clearAdPanel() {
		if (adPanel != null) {
			adPanel.removeAllViews();
		}
	}

	/** Posted, so that a caller may set pendingLoad after this call. */
	void showWaitingScreen() {
		state = 0;
		onUiThread(new AdStateUpdater(this));
	}

	void invokeApplication() {
		pendingLoad = true;
		showWaitingScreen();
	}

	void loadMainApp(int code, boolean restart) {
		activity.setResult(code);
		activity.finish();
	}

	void onAdvertisingIdFetched() {
	}

	private void onUiThread(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	/** The body of a GET, or null when the server gives no answer. */
	static byte[] get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				return read(connection.getInputStream());
			} finally {
				connection.disconnect();
			}
		} catch (IOException ex) {
			return null;
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** The ad load, off the UI thread: an answer shows the ad, none gives no fill. */
	static void access$5200(VservAdController c) {
		if (access$3700(c, c.requestUrl + "&zoneid=" + URLEncoder.encode(c.zoneId), c.zoneId)) {
			c.state = 4;
			new AdResponseThread(c).start();
			c.onUiThread(new AdStateUpdater(c));
		} else {
			c.onUiThread(new NoFillNotifier(c));
		}
	}

	static boolean access$3700(VservAdController c, String url, String zoneId) {
		byte[] body = get(url);
		if (body == null || body.length == 0) {
			return false;
		}
		zoneCache.put(zoneId, body);
		return true;
	}

	static void access$1700(VservAdController c, String url, int kind) {
		get(url);
	}

	static String access$1900(VservAdController c, byte[] gzipped) throws IOException {
		return new String(read(new GZIPInputStream(new ByteArrayInputStream(gzipped))));
	}

	static void access$3600(VservAdController c, boolean lockOrientation) {
		c.lockOrientation = lockOrientation;
	}

	static void access$3900(VservAdController c, Object cachedAd) {
		c.cachedAd = cachedAd;
	}

	static void access$4000(VservAdController c, boolean timedOut) {
		c.timedOut = timedOut;
	}

	static void access$4600(VservAdController c, boolean cacheNext) {
		c.cacheNext = cacheNext;
	}

	static void access$4900(VservAdController c, boolean gzipped) {
		c.gzipped = gzipped;
	}

	static void access$5000(VservAdController c, String extraResponse) {
		c.extraResponse = extraResponse;
	}

	/** The object the ad page reaches as "VservAdControllerInterface". */
	public static class VservAdControllerInterface {

		final VservAdController a;

		VservAdControllerInterface(VservAdController controller) {
			this.a = controller;
		}
	}
}
