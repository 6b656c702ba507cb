package com.daldelin.funcg.qc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.daldelin.funcg.R;

public class Util {

	/**
	 * Whether this package is installed decides which share route is taken.
	 */
	static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	/**
	 * Shares the game's store link on Facebook: a text share to the Facebook app when it is
	 * installed, else Facebook's sharer page in the browser. A score above 0 goes into the text.
	 */
	public static void shareFacebook(Activity activity, int score) {
		String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
		Intent intent;
		try {
			// This only checks that the package exists. NameNotFoundException selects the browser
			// route below.
			activity.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.setPackage(FACEBOOK_PACKAGE);
			// A score of 0 or below sends the bare link.
			intent.putExtra(Intent.EXTRA_TEXT,
					score > 0 ? activity.getString(R.string.share_score, score, link) : link);
		} catch (PackageManager.NameNotFoundException e) {
			// The link is URL-encoded because it becomes the value of the u query parameter.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
					"https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(link)));
		}
		activity.startActivity(intent);
	}
}
