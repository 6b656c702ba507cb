/*
 * Makes the dialog's close button visible when run; the button's id is looked up at run time by
 * the name closeButton in the app's package.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;
import android.widget.ImageView;

final class CloseButtonShowTask implements Runnable {
    private CloseButtonTimer timer;

    CloseButtonShowTask(CloseButtonTimer closeButtonTimer) {
        this.timer = closeButtonTimer;
    }

    public final void run() {
        ((ImageView) this.timer.dialog.findViewById(VservManager.context.getResources().getIdentifier("closeButton", "id", VservManager.context.getPackageName()))).setVisibility(View.VISIBLE);
    }
}
