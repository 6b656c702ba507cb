package vn.adflex.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Stand-in for Adflex's interstitial. Ad service, not rebuilt: loading makes an ad ready at once,
 * show() opens a full-screen placeholder and uses the ad up, closing it tells the listener.
 */
public class InterstitialAds extends Ads {

	private final Context context;
	private AdsListener listener;
	private boolean ready;

	public InterstitialAds(Context context) {
		this.context = context;
	}

	public void setAdsListener(AdsListener listener) {
		this.listener = listener;
	}

	public void loadAds(AdsRequest request) {
		ready = true;
		listener.onAdsLoaded(this);
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		ready = false;
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = new TextView(context);
		text.setText("Adflex interstitial");
		dialog.setContentView(text);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.onAdsClosed(InterstitialAds.this);
			}
		});
		dialog.show();
		listener.onAdsOpened(this);
	}
}
