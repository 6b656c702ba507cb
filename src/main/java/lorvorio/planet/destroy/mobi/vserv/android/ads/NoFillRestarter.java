/*
 * Retry task scheduled by NoFillNotifier: clears the tracking URLs, then starts the controller's
 * ad flow again.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

final class NoFillRestarter implements Runnable{

	private NoFillNotifier updater;

	NoFillRestarter(NoFillNotifier updater){
		this.updater = updater;
	}

	@Override
	public final void run() {
		this.updater.controller.trackingUrls.clear();
		this.updater.controller.invokeApplication();

	}
}
