package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the vserv SDK's install receiver, whose core is not part of this project. It keeps
 * the install referrer URL and reports it with a plain GET.
 */
public class VservInstallReceiver extends BroadcastReceiver {

	String referrerUrl;

	VservInstallReceiver(Context context) {
		VservTrackingManager.prefs = context.getSharedPreferences("vserv_tracking", Context.MODE_PRIVATE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		referrerUrl = intent.getStringExtra("referrer");
		new ReferrerReportThread(this).start();
	}

	static void reportReferrer(String url) {
		if (url != null) {
			VservAdController.get(url);
		}
	}
}
