/*
 * Adapts the view-based load callback to an AdLoadCallback. Failure and no-fill pass straight
 * through, while success hands over a new VservAd that holds only the zone id, not the loaded
 * view.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;

/**
 * Passes load results to an AdLoadCallback and wraps the zone id in a new VservAd.
 */
final class LoadCallbackAdapter implements IAddCallback {
    private final String zoneId;
    private final AdLoadCallback loadCallback;

    LoadCallbackAdapter(VservManager vservManager, String str, AdLoadCallback adLoadCallback) {
        this.zoneId = str;
        this.loadCallback = adLoadCallback;
    }

    /**
     * Timeouts and progress steps are not passed on to the AdLoadCallback.
     */
    public final void TimeOutOccured() {
    }

    public final void onLoadFailure() {
        this.loadCallback.onLoadFailure();
    }

    public final void onLoadSuccess(View view) {
        VservAd vservAd = new VservAd();
        vservAd.zoneId = this.zoneId;
        this.loadCallback.onLoadSuccess(vservAd);
    }

    public final void onNoFill() {
        this.loadCallback.onNoFill();
    }

    public final void showProgressBar() {
    }
}
