package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AdMob's banner. Ad service, not rebuilt: a solid green box of the ad size, so
 * that where the banner sits can be seen. destroy() takes it off the screen.
 */
public class AdView extends View {

	/**
	 * Defaults to BANNER here; AdMob throws when loadAd runs with no size set.
	 */
	private AdSize adSize = AdSize.BANNER;
	String adUnitId;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(46, 125, 50));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		setVisibility(VISIBLE);
	}

	public void destroy() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float dp = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.width * dp), widthSpec),
				resolveSize((int) (adSize.height * dp), heightSpec));
	}
}
