/*
 * Makes the controller's close icon visible on the UI thread; posted by CloseIconDelayThread after
 * its delay.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;

final class CloseIconShowTask implements Runnable{
	
	private CloseIconDelayThread thread;
	
	CloseIconShowTask(CloseIconDelayThread thread){
		this.thread=thread;
	}
	
	@Override
	public final void run() {
		thread.updater.controller.closeIcon.setVisibility(View.VISIBLE);
	}
	
}
