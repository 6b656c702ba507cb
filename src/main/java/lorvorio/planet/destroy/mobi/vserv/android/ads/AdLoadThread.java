/*
 * Runs the controller's loadAd off the UI thread; AdStateUpdater starts it after building the
 * waiting screen.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

final class AdLoadThread extends Thread {
	private AdStateUpdater updater;
	
	AdLoadThread(AdStateUpdater updater){
		this.updater=updater;
	}
	public final void run(){
		updater.controller.loadAd();
	}
}
