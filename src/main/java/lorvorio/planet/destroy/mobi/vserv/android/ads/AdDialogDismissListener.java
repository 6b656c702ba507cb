package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.DialogInterface;

/**
 * Registered on the ad dialog by ProgressDialogCallback, next to AdDialogCancelListener.
 */
final class AdDialogDismissListener implements DialogInterface.OnDismissListener {
    private ProgressDialogCallback callback;

    AdDialogDismissListener(ProgressDialogCallback progressDialogCallback) {
        this.callback = progressDialogCallback;
    }

    /**
     * The null check keeps the receiver from being unregistered twice. Clearing adDialog allows
     * the next ad dialog.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        // adDialog is cleared only inside this check, together with the receiver.
        if (this.callback.manager.adClickReceiver != null) {
            VservManager.context.unregisterReceiver(this.callback.manager.adClickReceiver);
            this.callback.manager.adClickReceiver = null;
            this.callback.manager.adDialog = null;
        }
    }
}
