/*
 * Builds one banner view for the network that RunLib.getAdStatus picks. It wraps the banner in a
 * full-screen RelativeLayout, aligns it by a position code from 1 to 6, sets its alpha and adds it
 * over the activity's content. lnAd holds that wrapper for hideAdds, showAdds and remove, and
 * mAdView is set only on the AdMob branch.
 */
package com.daldelin.funcg.qc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ppwiclib.atools.RunLib;

import vn.adflex.ads.AdsRequest;
import vn.adflex.ads.AdsView;
import vn.clevernet.android.sdk.ClevernetView;

public class AdsClass {

	/**
	 * LEFT and TOP share "1", and BOT and CENTER share "0". Each is compared only with values on
	 * its own axis: alignVertical holds TOP or BOT, and alignHorizontal holds LEFT, CENTER or
	 * RIGHT.
	 */
	public static final String LEFT = "1";
	public static final String RIGHT = "2";
	public static final String TOP = "1";
	public static final String BOT = "0";
	public static final String CENTER = "0";

	private Activity activity = null;
	private AdView mAdView = null;
	RelativeLayout lnAd;

	/**
	 * 
	 * @param activity
	 * @param pos
	 *            =1 => TOP LEFT; pos=2 => TOP CENTER; pos=3 => TOP RIGHT; pos=4
	 *            => BOT LEFT; pos=5 => BOT CENTER; pos=6 => BOT RIGHT;
	 * @param alphaText
	 *            =1.0=>255;=0=>0
	 */
	public AdsClass(Activity activity, String pos, String alphaText) {

		this.activity = activity;
		String alignVertical = TOP;
		String alignHorizontal = "";
		try {
			int pos1 = Integer.parseInt(pos);

			// Rows come from pos < 4 and columns from pos % 3. For example, 5 gives BOT with 5 % 3
			// = 2, which is CENTER, and 3 gives TOP RIGHT. A value of -1 gives -1 % 3 = -1, which
			// matches no case, so alignHorizontal stays "" and the banner falls to the right.
			alignVertical = pos1 < 4 ? TOP : BOT;
			switch (pos1 % 3) {
			case 1:
				alignHorizontal = LEFT;
				break;
			case 2:
				alignHorizontal = CENTER;
				break;
			case 0:
				alignHorizontal = RIGHT;
				break;
			}
			// Status 10 selects Adflex, 1 selects Clevernet, and every other value selects AdMob.
			switch (RunLib.getAdStatus()) {
			case 10:
				addAdflex(alignVertical, alignHorizontal, alphaText);
				break;
			case 1:
				addClevernetAds(alignVertical, alignHorizontal, alphaText);
				break;
			case 2:
				addMobGoogle(alignVertical, alignHorizontal, alphaText);
				break;
			default:
				addMobGoogle(alignVertical, alignHorizontal, alphaText);
				break;
			}

		} catch (NumberFormatException e) {

		}
	}

	@SuppressLint("NewApi")
	private RelativeLayout createLayout(View obj, String alignVertical,
			String alignHorizontal, String alphaText) {
		RelativeLayout layout = null;
		try {
			// lnAd is assigned before the later steps, so it is set even if one of them throws.
			lnAd = new RelativeLayout(activity);

			// add layout quang cao
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			if (alignVertical.equals(TOP))
				lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			else
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			// Both "" and RIGHT reach the final branch, which aligns the banner to the right.
			if (alignHorizontal.equals(CENTER))
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			else if (alignHorizontal.equals(LEFT))
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			else
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			lnAd.addView(obj, lp);
			float alpha = 1.0f;
			try {
				// For example, "0.6" gives 0.6f, and unparsable text falls back to fully opaque.
				alpha = Float.valueOf(alphaText);
			} catch (NumberFormatException e) {
				alpha = 1.0f;
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				lnAd.setAlpha(alpha);
			} else {

				// Before Honeycomb View has no setAlpha, so a zero-length animation with
				// fill-after holds the alpha instead.
				AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
				animation.setDuration(0);
				animation.setFillAfter(true);
				lnAd.startAnimation(animation);
			}

			// A MATCH_PARENT wrapper makes the alignment rules apply to the whole screen, drawn
			// above the existing content.
			activity.addContentView(lnAd, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			layout = lnAd;
		} catch (Exception e) {

		}
		return layout;
	}

	// add mob google
	private void addMobGoogle(String alignVertical, String alignHorizontal, String alphaText) {

		mAdView = new AdView(activity);
		mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		mAdView.setAdSize(AdSize.BANNER);
		// The AdMob banner is always drawn opaque ("1"), and alphaText is not used.
		createLayout(mAdView, alignVertical, alignHorizontal, "1");
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	// add Adflex
	public void addAdflex(String alignVertical, String alignHorizontal, String alphaText) {
		AdsView adsView = new AdsView(activity);

		createLayout(adsView, alignVertical, alignHorizontal, alphaText);

		adsView.loadAds(new AdsRequest());

	}

	// add clevernet
	private void addClevernetAds(String alignVertical, String alignHorizontal,
			String alphaText) {
		// Targeting is set statically before the view is created.
		ClevernetView.setAge("15-30");
		ClevernetView.setGender("M");
		ClevernetView clevernetView = new ClevernetView(activity);
		createLayout(clevernetView, alignVertical, alignHorizontal, alphaText);
	}

	/**
	 * Requires lnAd, which exists only once a banner layout has been created.
	 */
	public void hideAdds() {
		lnAd.setVisibility(View.GONE);
	}

	public void showAdds() {
		lnAd.setVisibility(View.VISIBLE);
	}

	public void destroyAdmob() {
		// the banner only exists when the admob network was chosen
		if (mAdView != null) {
			mAdView.destroy();
		}
	}

	public void remove() {
		if (lnAd != null) {
			// Clears the banner out of the wrapper, while the wrapper itself stays in the content
			// view.
			lnAd.removeAllViewsInLayout();
		}

	}

}
