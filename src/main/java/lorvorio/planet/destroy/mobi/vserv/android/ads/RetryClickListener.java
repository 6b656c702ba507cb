/*
 * Positive button of the network dialog: shows the waiting screen again and sets pendingLoad so
 * state 0 starts a new load.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener{
	
	private AdStateUpdater updater;
	
	RetryClickListener(AdStateUpdater updater){
		this.updater=updater;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.updater.controller.showWaitingScreen();
		this.updater.controller.pendingLoad = true;
		
	}
}
