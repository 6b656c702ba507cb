/*
 * Close-icon click handler for the timeout state; calls the controller's loadMainApp with code 101
 * and false.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener{
	
	private AdStateUpdater updater;
	
	ContinueClickListener(AdStateUpdater updater){
		this.updater=updater;
	}
	
	@Override
	public final void onClick(View v) {
		this.updater.controller.loadMainApp(101, false);
		
	}
}
