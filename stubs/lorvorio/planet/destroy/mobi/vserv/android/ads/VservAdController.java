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
	AdLoadCallback adLoadCallback;
	SharedPreferences prefs;
	boolean pendingLoad, shouldRefresh, paused, lockOrientation, gzipped;
	int refreshRate = -1, configRefreshRate = -1, defaultRefreshRate = -1;
	Runnable refreshTask;
	Handler refreshHandler;
	RelativeLayout adPanel;
	RelativeLayout.LayoutParams panelParams, adParams;
	final VservAdControllerInterface jsInterface = new VservAdControllerInterface(this);
	/** Tracking URL to "true" once sent, else "false". */
	final Map<String, String> trackingUrls = new HashMap<String, String>();

	// set by the SDK's threads, read by nothing in this project
	boolean timedOut, cacheNext;
	Object cachedAd;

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
	void loadAd() {
		if (fetchAd(requestUrl + "&zoneid=" + URLEncoder.encode(zoneId), zoneId)) {
			state = 4;
			new AdResponseThread(this).start();
			onUiThread(new AdStateUpdater(this));
		} else {
			onUiThread(new NoFillNotifier(this));
		}
	}

	/** Keeps a nonempty answer in zoneCache. */
	boolean fetchAd(String url, String zoneId) {
		byte[] body = get(url);
		if (body == null || body.length == 0) {
			return false;
		}
		zoneCache.put(zoneId, body);
		return true;
	}

	void sendTrackingRequest(String url, int kind) {
		get(url);
	}

	String decompress(byte[] data) throws IOException {
		return new String(read(new GZIPInputStream(new ByteArrayInputStream(data))));
	}

	/** The object the ad page reaches as "VservAdControllerInterface". */
	public static class VservAdControllerInterface {

		final VservAdController controller;

		VservAdControllerInterface(VservAdController controller) {
			this.controller = controller;
		}
	}
}
