package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

/** The callbacks an app hands the SDK, kept in the order they came. */
final class Events extends CopyOnWriteArrayList<String> implements IAddCallback, AdLoadCallback {

	/**
	 * Set by the VservAd callback. It is null when the SDK passes none.
	 */
	VservAd ad;

	public void TimeOutOccured() {
		add("timeout");
	}

	public void onLoadFailure() {
		add("failure");
	}

	public void onLoadSuccess(View view) {
		// Records the view's simple class name, for example "success OrmmaView".
		add("success " + view.getClass().getSimpleName());
	}

	public void onLoadSuccess(VservAd vservAd) {
		ad = vservAd;
		add("ad");
	}

	public void onNoFill() {
		add("nofill");
	}

	public void showProgressBar() {
		add("progress");
	}
}
