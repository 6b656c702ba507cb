/*
 * Posted to the UI thread once the advertising-id lookup ends, success or not, to report it, show
 * the waiting screen and request a load.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

final class AdvertisingIdReadyTask implements Runnable
{
	private AdvertisingIdThread fetcher;
	
	AdvertisingIdReadyTask(AdvertisingIdThread fetcher){
		this.fetcher=fetcher;
	}
	
	
	@Override
	public final void run() {
		fetcher.controller.onAdvertisingIdFetched();
		fetcher.controller.showWaitingScreen();
		fetcher.controller.pendingLoad = true;
		
	}
}
