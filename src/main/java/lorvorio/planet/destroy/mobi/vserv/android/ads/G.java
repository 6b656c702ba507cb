package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.DialogInterface;

final class G implements DialogInterface.OnDismissListener {
    private E a;

    G(E progressDialogCallback) {
        this.a = progressDialogCallback;
    }

    /**
     * The null check keeps the receiver from being unregistered twice. Clearing r allows the next
     * ad dialog.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.a.a.q != null) {
            VservManager.c.unregisterReceiver(this.a.a.q);
            this.a.a.q = null;
            this.a.a.r = null;
        }
    }
}
