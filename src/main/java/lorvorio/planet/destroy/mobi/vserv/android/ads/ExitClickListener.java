/*
 * Negative button of the network dialog: drops this zone's cached response when one is present,
 * then finishes the activity.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener{
	
	private AdStateUpdater updater;
	
	ExitClickListener(AdStateUpdater updater){
		this.updater=updater;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Both checks must hold; a controller zone id without a "zoneId" key in the config keeps
		// its cached entry.
		if(this.updater.controller.vservConfigBundle.containsKey("zoneId") && VservAdController.zoneCache.containsKey(this.updater.controller.zoneId)){
			VservAdController.zoneCache.remove(this.updater.controller.zoneId);
		}
		this.updater.controller.activity.finish();
		
	}
}
