package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

/**
 * Stand-in for the vserv SDK's manager, whose core is not part of this project: the state that the
 * display callbacks share, the ad dialog and the receiver that closes it.
 */
public class VservManager {

	static Context context;

	LinearLayout progressLayout;
	AdClickReceiver adClickReceiver;
	VservAd.AdDialog adDialog;
	boolean canShowAd = true;
	VservAdController controller;

	/** Whether a loaded ad may still open; a time-out clears it. */
	void setCanShowAd(boolean show) {
		canShowAd = show;
	}

	/** Closes the ad dialog on "mobi.vserv.ad.dismiss_screen". */
	class AdClickReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (adDialog != null) {
				adDialog.dismiss();
			}
		}
	}
}
