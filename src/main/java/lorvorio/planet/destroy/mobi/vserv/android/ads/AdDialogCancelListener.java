/*
 * Cleans up after a cancelled ad dialog from ProgressDialogCallback by unregistering its click
 * broadcast receiver from the shared VservManager context and clearing the manager's receiver and
 * dialog fields.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.DialogInterface;

final class AdDialogCancelListener implements DialogInterface.OnCancelListener {
    private ProgressDialogCallback callback;

    AdDialogCancelListener(ProgressDialogCallback progressDialogCallback) {
        this.callback = progressDialogCallback;
    }

    /**
     * Same cleanup as AdDialogDismissListener, for a cancelled dialog.
     */
    public final void onCancel(DialogInterface dialogInterface) {
        // adDialog is cleared only inside this check, so if the receiver is already gone the
        // dialog field is left as it is.
        if (this.callback.manager.adClickReceiver != null) {
            VservManager.context.unregisterReceiver(this.callback.manager.adClickReceiver);
            this.callback.manager.adClickReceiver = null;
            this.callback.manager.adDialog = null;
        }
    }
}
