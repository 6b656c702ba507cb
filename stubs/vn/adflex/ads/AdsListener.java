package vn.adflex.ads;

/**
 * Stand-in for Adflex's interstitial listener.
 */
public interface AdsListener {

	void onAdsLoaded(Ads ads);

	void onAdsFailedToLoad(Ads ads, ErrorCode errorCode);

	void onAdsOpened(Ads ads);

	void onAdsClosed(Ads ads);

	void onLeaveApplication(Ads ads);
}
