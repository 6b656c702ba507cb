/*
 * Reports a failed ad load to the controller's listener; adListener must be non-null when this
 * runs.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

final class LoadFailureNotifier implements Runnable{
	
	private VservAdController controller;
	
	LoadFailureNotifier(VservAdController controller){
		this.controller=controller;
	}
	
	public final void run(){
		this.controller.adListener.onLoadFailure();
	}
}
