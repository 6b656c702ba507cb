package lorvorio.planet.destroy.mobi.vserv.android.ads;

/**
 * Refresh task scheduled by AdStateUpdater; clears the tracking URLs, then runs the controller's
 * ad flow again.
 */
final class ApplicationRestarter implements Runnable{
	
	private AdStateUpdater updater;
	
	ApplicationRestarter(AdStateUpdater updater){
		this.updater = updater;
	}
	
	@Override
	public final void run() {
		
		this.updater.controller.trackingUrls.clear();
		this.updater.controller.invokeApplication();
		
	}
}
