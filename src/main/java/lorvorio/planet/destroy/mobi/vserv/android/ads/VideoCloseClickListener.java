/*
 * Close-icon handler for the video state: if a video player exists, records its non-zero playback
 * position, sends the video information and releases the player, then calls loadMainApp. The code
 * is 103 when the config's showAt is "end" in any case, and 102 otherwise.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;

import lorvorio.planet.destroy.mobi.vserv.org.ormma.controller.util.OrmmaPlayer;

final class VideoCloseClickListener implements View.OnClickListener {

	private AdStateUpdater updater;

	VideoCloseClickListener(AdStateUpdater updater){
		this.updater=updater;
	}

	@Override
	public final void onClick(View v) {

		// Requires a showAt entry in the config bundle; getString returns null without it.
		if(this.updater.controller.vservConfigBundle.getString("showAt").equalsIgnoreCase("end")){
			if(this.updater.controller.adComponentView != null &&  this.updater.controller.adComponentView.videoPlayer != null){
				// A position of 0, e.g. before playback starts, is not recorded; positions go into
				// the static duration_played list as strings.
				if(this.updater.controller.adComponentView.videoPlayer.getCurrentPosition() != 0){
					OrmmaPlayer.duration_played.add(""+this.updater.controller.adComponentView.videoPlayer.getCurrentPosition());
				}
				this.updater.controller.adComponentView.videoPlayer.sendVideoInformationToServer();
				this.updater.controller.adComponentView.videoPlayer.releasePlayer();
			}
			this.updater.controller.loadMainApp(103, false);
		}
		else{
			if(this.updater.controller.adComponentView != null && this.updater.controller.adComponentView.videoPlayer != null){
				if(this.updater.controller.adComponentView.videoPlayer.getCurrentPosition() != 0){
					OrmmaPlayer.duration_played.add(""+this.updater.controller.adComponentView.videoPlayer.getCurrentPosition());
				}
				this.updater.controller.adComponentView.videoPlayer.sendVideoInformationToServer();
				this.updater.controller.adComponentView.videoPlayer.releasePlayer();
			}
			this.updater.controller.loadMainApp(102, false);
		}

	}
}
