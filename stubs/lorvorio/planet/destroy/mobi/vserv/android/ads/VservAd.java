package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

/**
 * Stand-in for the vserv SDK's loaded ad, whose core is not part of this project.
 */
public class VservAd {

	String a;

	/** Runs when an ad dialog closes. */
	interface b {
		void a();
	}

	public interface CloseListener {
		void close();
	}

	/** A dialog whose close button tells closeListener, then dismisses it. */
	public static class AdDialog extends Dialog {

		final CloseListener closeListener;

		public AdDialog(Context context, CloseListener closeListener) {
			super(context);
			this.closeListener = closeListener;
			Button close = new Button(context);
			close.setText("Close");
			close.setOnClickListener(new DismissClickListener(this));
			setContentView(close);
		}
	}
}
