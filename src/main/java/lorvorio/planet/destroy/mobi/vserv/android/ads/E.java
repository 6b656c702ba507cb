package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.view.View;

/**
 * Progress-dialog callback. It shows the ad in a dialog and removes the spinner on every outcome.
 */
final class E implements IAddCallback {
    VservManager a;
    private final ProgressDialog b;

    E(VservManager manager, ProgressDialog dialog) {
        this.a = manager;
        this.b = dialog;
    }

    /**
     * Only this method tolerates a null dialog; the other methods assume b is set.
     */
    public final void TimeOutOccured() {
        if (this.b != null && this.b.isShowing()) {
            this.b.dismiss();
            this.a.a(false);
        }
    }

    public final void onLoadFailure() {
        if (this.b.isShowing()) {
            this.b.dismiss();
        }
    }

    public final void onLoadSuccess(View view) {
        if (this.b.isShowing()) {
            this.b.dismiss();
        }
        // Opens a dialog only if none is already showing (r is null) and t is set. G and H reset r
        // so a later load can open one again.
        if (this.a.r == null && this.a.t) {
            this.a.r = new VservAd.AdDialog(VservManager.c, view, new F(this));
            VservManager vservManager = this.a;
            vservManager.q = vservManager.new AdClickReceiver();
            // The dismiss broadcast receiver lives only as long as the dialog; G and H unregister
            // it.
            VservManager.c.registerReceiver(this.a.q, new IntentFilter("mobi.vserv.ad.dismiss_screen"));
            this.a.r.setCanceledOnTouchOutside(false);
            this.a.r.setOnDismissListener(new G(this));
            this.a.r.setOnCancelListener(new H(this));
            this.a.r.show();
        }
    }

    public final void onNoFill() {
        if (this.b.isShowing()) {
            this.b.dismiss();
        }
    }

    public final void showProgressBar() {
        this.b.show();
    }
}
