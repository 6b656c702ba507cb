/*
 * Reports a no-fill to the listener and, when the config's refreshInterval is "yes", schedules
 * NoFillRestarter to retry after the refresh rate in seconds. It mirrors the refresh scheduling in
 * AdStateUpdater and shares the controller's refreshTask and refreshHandler with it, so whichever
 * class creates the task first supplies it to both.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.os.Handler;

final class NoFillNotifier implements Runnable{

	final VservAdController controller;

	NoFillNotifier(VservAdController controller){
		this.controller=controller;
	}

	public final void run(){
		this.controller.adListener.onNoFill();
		if(this.controller.vservConfigBundle.containsKey("refreshInterval")){
			if(this.controller.vservConfigBundle.getString("refreshInterval").equals("yes")){
				// Same fallback as AdStateUpdater: -1 means unset, so the config rate and then the
				// default rate are used.
				if(this.controller.refreshRate == -1){
					this.controller.refreshRate = this.controller.configRefreshRate == -1?this.controller.defaultRefreshRate:this.controller.configRefreshRate;
				}
				if(this.controller.refreshRate > 0){
					if(this.controller.refreshTask == null){
						this.controller.refreshTask = new NoFillRestarter(this);
					}
					if(this.controller.refreshHandler == null){
						this.controller.refreshHandler = new Handler();
					}
					else{
						// The earlier pending retry is removed, so repeated no-fills do not stack
						// retries.
						this.controller.refreshHandler.removeCallbacks(this.controller.refreshTask);
					}
					if(this.controller.shouldRefresh == true){
						this.controller.refreshHandler.postDelayed(this.controller.refreshTask, this.controller.refreshRate *1000);
					}
				}
			}
		}
	}
}
