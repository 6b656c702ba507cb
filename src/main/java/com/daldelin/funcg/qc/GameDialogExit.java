package com.daldelin.funcg.qc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.daldelin.funcg.MainActivity;
import com.daldelin.funcg.R;

/**
 * Asks whether to quit the game: confirming finishes the activity, cancelling closes the dialog
 * and the game goes on. Opening it also shows the exit interstitial, if one is loaded.
 */
public class GameDialogExit extends AlertDialog {

	public GameDialogExit(final Activity activity) {
		super(activity);
		setMessage(activity.getString(R.string.exit_message));
		// Yes finishes the activity that was passed in; the question itself is closed by the
		// dialog.
		setButton(BUTTON_POSITIVE, activity.getString(R.string.exit_yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				});
		// the dialog closes itself on either button, so cancelling needs no listener
		setButton(BUTTON_NEGATIVE, activity.getString(R.string.exit_no),
				(DialogInterface.OnClickListener) null);
	}

	@Override
	public void show() {
		// The question is shown first, so the interstitial opens on top of it as a second dialog.
		super.show();
		// fullAds is a static field and can be null; the question then opens without an ad.
		if (MainActivity.fullAds != null) {
			MainActivity.fullAds.showFullAds();
		}
	}
}
