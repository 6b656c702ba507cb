package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.Context;

final class N extends Thread {
    private final Context a;

    N(Context context) {
        super();
        this.a = context;
    }

    /**
     * Builds the install receiver and then passes it the stored referrerUrl, which may be null.
     */
    public final void run() {
        new VservInstallReceiver(this.a);
        VservInstallReceiver.a(VservTrackingManager.a.getString("referrerUrl", null));
    }
}
