/*
 * Same one-second delay as CloseIconDelayThread, used for the timeout state; it posts
 * CloseIconShowTimerTask only when an activity exists.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.os.SystemClock;

final class CloseIconDelayTimerThread extends Thread{
	
	AdStateUpdater updater;
	
	CloseIconDelayTimerThread(AdStateUpdater updater){
		this.updater=updater;
	}
	
	public final void run()
	{
		SystemClock.sleep(1000);
		if(this.updater.controller.activity != null){
			this.updater.controller.activity.runOnUiThread(new CloseIconShowTimerTask(this));
		}
		
	}
}
