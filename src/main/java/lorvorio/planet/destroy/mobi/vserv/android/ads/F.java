package lorvorio.planet.destroy.mobi.vserv.android.ads;

import lorvorio.planet.destroy.mobi.vserv.org.ormma.controller.util.OrmmaPlayer;

/**
 * Runs when the ad dialog closes. It records a nonzero playback position, sends the video data,
 * and releases the player.
 */
final class F implements VservAd.CloseListener {
    private E a;

    F(E progressDialogCallback) {
        this.a = progressDialogCallback;
    }

    public final void close() {
        if (!(this.a.a.n.adComponentView == null || this.a.a.n.adComponentView.videoPlayer == null)) {
            if (this.a.a.n.adComponentView.videoPlayer.getCurrentPosition() != 0) {
                OrmmaPlayer.duration_played.add(new StringBuilder(String.valueOf(this.a.a.n.adComponentView.videoPlayer.getCurrentPosition())).toString());
            }
            this.a.a.n.adComponentView.videoPlayer.sendVideoInformationToServer();
            this.a.a.n.adComponentView.videoPlayer.releasePlayer();
        }
    }
}
