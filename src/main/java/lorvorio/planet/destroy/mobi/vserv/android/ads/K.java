package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.app.Activity;
import android.os.SystemClock;

final class K extends Thread {
    VservAd.AdDialog a;

    K(VservAd.AdDialog adDialog) {
        super();
        this.a = adDialog;
    }

    /**
     * Waits one second off the UI thread, then shows the close button on the UI thread.
     */
    public final void run() {
        SystemClock.sleep(1000);
        ((Activity) VservManager.c).runOnUiThread(new L(this));
    }
}
