package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener: the callbacks that FullAdsClass overrides.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
