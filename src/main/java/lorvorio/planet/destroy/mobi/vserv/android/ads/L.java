package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.widget.ImageView;

final class L implements Runnable {
    private K a;

    L(K closeButtonTimer) {
        this.a = closeButtonTimer;
    }

    /**
     * Finds the close button by the resource name "closeButton" in the app's package.
     */
    public final void run() {
        ((ImageView) this.a.a.findViewById(VservManager.c.getResources().getIdentifier("closeButton", "id", VservManager.c.getPackageName()))).setVisibility(0);
    }
}
