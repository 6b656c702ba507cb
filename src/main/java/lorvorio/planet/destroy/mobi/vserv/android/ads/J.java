package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;

/**
 * Passes load results to an AdLoadCallback and wraps the string a in a new VservAd.
 */
final class J implements IAddCallback {
    private final String a;
    private final AdLoadCallback b;

    J(VservManager vservManager, String str, AdLoadCallback adLoadCallback) {
        this.a = str;
        this.b = adLoadCallback;
    }

    public final void TimeOutOccured() {
    }

    public final void onLoadFailure() {
        this.b.onLoadFailure();
    }

    public final void onLoadSuccess(View view) {
        VservAd vservAd = new VservAd();
        vservAd.a = this.a;
        this.b.onLoadSuccess(vservAd);
    }

    public final void onNoFill() {
        this.b.onNoFill();
    }

    public final void showProgressBar() {
    }
}
