package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.view.View;

/**
 * Progress-dialog callback. It shows the ad in a dialog and removes the spinner on every outcome.
 */
final class ProgressDialogCallback implements IAddCallback {
    /**
     * Package-visible so that the dialog listeners can reach the manager through this callback.
     */
    VservManager manager;
    private final ProgressDialog progressDialog;

    ProgressDialogCallback(VservManager manager, ProgressDialog dialog) {
        this.manager = manager;
        this.progressDialog = dialog;
    }

    /**
     * Only this method tolerates a null dialog; the other methods assume progressDialog is set.
     */
    public final void TimeOutOccured() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            // A timeout also clears canShowAd, so a load that arrives afterwards opens no ad
            // dialog.
            this.manager.setCanShowAd(false);
        }
    }

    public final void onLoadFailure() {
        // The isShowing check covers a dialog already dismissed by a timeout.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public final void onLoadSuccess(View view) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        // Opens a dialog only if none is already showing (adDialog is null) and canShowAd is set.
        // The dismiss and cancel listeners reset adDialog so a later load can open one again.
        if (this.manager.adDialog == null && this.manager.canShowAd) {
            // The close listener gets this callback so it can reach the manager's controller and
            // its player.
            this.manager.adDialog = new VservAd.AdDialog(VservManager.context, view, new AdDialogCloseListener(this));
            this.manager.adClickReceiver = this.manager.new AdClickReceiver();
            // The dismiss broadcast receiver lives only as long as the dialog; the dismiss and
            // cancel listeners unregister it.
            VservManager.context.registerReceiver(this.manager.adClickReceiver, new IntentFilter("mobi.vserv.ad.dismiss_screen"));
            // A touch outside does not close the ad. Only the dialog's own close path does.
            this.manager.adDialog.setCanceledOnTouchOutside(false);
            // Both listeners are set before show, so no dismiss or cancel is missed.
            this.manager.adDialog.setOnDismissListener(new AdDialogDismissListener(this));
            this.manager.adDialog.setOnCancelListener(new AdDialogCancelListener(this));
            this.manager.adDialog.show();
        }
    }

    public final void onNoFill() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public final void showProgressBar() {
        // Each load outcome dismisses this dialog again.
        this.progressDialog.show();
    }
}
