/*
 * Background thread that sleeps one second, then posts a CloseButtonShowTask holding this timer
 * onto the UI thread of VservManager.context, which must be an Activity.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.app.Activity;
import android.os.SystemClock;

final class CloseButtonTimer extends Thread {
    VservAd.AdDialog dialog;

    CloseButtonTimer(VservAd.AdDialog adDialog) {
        super();
        this.dialog = adDialog;
    }

    public final void run() {
        SystemClock.sleep(1000);
        ((Activity) VservManager.context).runOnUiThread(new CloseButtonShowTask(this));
    }
}
