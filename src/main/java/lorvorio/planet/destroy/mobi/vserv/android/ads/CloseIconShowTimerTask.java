/*
 * Makes the close icon visible on the UI thread for the timeout path, after
 * CloseIconDelayTimerThread's one-second delay.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;

final class CloseIconShowTimerTask implements Runnable{
	
	private CloseIconDelayTimerThread thread;
	
	CloseIconShowTimerTask(CloseIconDelayTimerThread thread){
		this.thread=thread;
	}
	
	@Override
	public final void run() {
		thread.updater.controller.closeIcon.setVisibility(View.VISIBLE);
	}
	
}
