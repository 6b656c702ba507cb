package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Stand-in for the vserv SDK's loaded ad, whose core is not part of this project.
 */
public class VservAd {

	/** The zone the ad was loaded for. */
	String zoneId;

	/** Runs when an ad dialog closes. */
	public interface CloseListener {
		void close();
	}

	/**
	 * The ad in a dialog, with a close button that shows a second after the dialog. The button
	 * tells closeListener, then dismisses the dialog.
	 */
	public static class AdDialog extends Dialog {

		final CloseListener closeListener;

		public AdDialog(Context context, View ad, CloseListener closeListener) {
			super(context);
			this.closeListener = closeListener;
			RelativeLayout layout = new RelativeLayout(context);
			layout.addView(ad);
			ImageView close = new ImageView(context);
			close.setId(context.getResources().getIdentifier("closeButton", "id", context.getPackageName()));
			close.setImageResource(context.getResources().getIdentifier("vserv_close_advertisement", "drawable",
					context.getPackageName()));
			close.setVisibility(View.INVISIBLE);
			close.setOnClickListener(new DismissClickListener(this));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layout.addView(close, params);
			setContentView(layout);
		}

		@Override
		public void show() {
			super.show();
			new CloseButtonTimer(this).start();
		}
	}
}
