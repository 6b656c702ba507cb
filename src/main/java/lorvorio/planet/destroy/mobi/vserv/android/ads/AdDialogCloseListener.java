/*
 * Close listener for the ad dialog that ProgressDialogCallback opens; when the manager's
 * controller has an ad view with a video player, it records how far the video got, reports that to
 * the server and frees the player.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import lorvorio.planet.destroy.mobi.vserv.org.ormma.controller.util.OrmmaPlayer;

final class AdDialogCloseListener implements VservAd.CloseListener {
    private ProgressDialogCallback callback;

    AdDialogCloseListener(ProgressDialogCallback progressDialogCallback) {
        this.callback = progressDialogCallback;
    }

    public final void close() {
        // With no ad view or no player, closing does nothing, so an ad without video sends no
        // report.
        if (!(this.callback.manager.controller.adComponentView == null || this.callback.manager.controller.adComponentView.videoPlayer == null)) {
            // A position of 0 means nothing played, so no entry is added to the static
            // duration_played list.
            if (this.callback.manager.controller.adComponentView.videoPlayer.getCurrentPosition() != 0) {
                OrmmaPlayer.duration_played.add(String.valueOf(this.callback.manager.controller.adComponentView.videoPlayer.getCurrentPosition()));
            }
            // The report goes out before releasePlayer, while the player still exists.
            this.callback.manager.controller.adComponentView.videoPlayer.sendVideoInformationToServer();
            this.callback.manager.controller.adComponentView.videoPlayer.releasePlayer();
        }
    }
}
