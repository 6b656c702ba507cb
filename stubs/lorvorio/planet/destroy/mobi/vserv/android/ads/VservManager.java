package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Stand-in for the vserv SDK's manager, whose core is not part of this project: the state that the
 * display callbacks share, the ad dialog and the receiver that closes it.
 */
public class VservManager {

	static Context c;

	LinearLayout p;
	AdClickReceiver q;
	a r;
	boolean t = true;
	VservAdController n;

	/** Whether a loaded ad may still open; a time-out clears it. */
	void a(boolean show) {
		t = show;
	}

	/** Closes the ad dialog on "mobi.vserv.ad.dismiss_screen". */
	class AdClickReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (r != null) {
				r.dismiss();
			}
		}
	}

	/** The ad in a dialog, with a close button that shows a second after the dialog. */
	class a extends Dialog {

		final VservAd.b b;

		a(Context context, View ad, VservAd.b hook) {
			super(context);
			this.b = hook;
			RelativeLayout layout = new RelativeLayout(context);
			layout.addView(ad);
			ImageView close = new ImageView(context);
			close.setId(context.getResources().getIdentifier("closeButton", "id", context.getPackageName()));
			close.setImageResource(context.getResources().getIdentifier("vserv_close_advertisement", "drawable",
					context.getPackageName()));
			close.setVisibility(View.INVISIBLE);
			close.setOnClickListener(new M(this));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layout.addView(close, params);
			setContentView(layout);
		}

		@Override
		public void show() {
			super.show();
			new K(this).start();
		}
	}
}
