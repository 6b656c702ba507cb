/*
 * On click, notifies the dialog's close listener first and then dismisses the dialog, so the
 * listener runs while it still shows.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private VservAd.AdDialog dialog;

	DismissClickListener(VservAd.AdDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.closeListener.close();
		this.dialog.dismiss();
	}

}
