package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.DialogInterface;

final class H implements DialogInterface.OnCancelListener {
    private E a;

    H(E progressDialogCallback) {
        this.a = progressDialogCallback;
    }

    /**
     * Same cleanup as G, for a cancelled dialog.
     */
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.a.a.q != null) {
            VservManager.c.unregisterReceiver(this.a.a.q);
            this.a.a.q = null;
            this.a.a.r = null;
        }
    }
}
