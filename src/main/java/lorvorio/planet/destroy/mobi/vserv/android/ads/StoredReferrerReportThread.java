/*
 * Thread that reports the referrer URL saved under referrerUrl in VservTrackingManager.prefs, or
 * null if none was saved.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.Context;

final class StoredReferrerReportThread extends Thread {
    private final Context context;

    StoredReferrerReportThread(Context context) {
        super();
        this.context = context;
    }

    public final void run() {
        // The new receiver is not kept; only its constructor runs before prefs is read.
        new VservInstallReceiver(this.context);
        VservInstallReceiver.reportReferrer(VservTrackingManager.prefs.getString("referrerUrl", null));
    }
}
