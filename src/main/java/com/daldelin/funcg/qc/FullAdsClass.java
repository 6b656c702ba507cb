/*
 * Loads and shows a full-screen ad from the network code that RunLib supplies: the exit setting
 * when isExitGame is true, otherwise the full setting. The constructor parses that code into
 * status, and only codes 10 and 2 create an ad object. showFullAds and checkLoaded dispatch on the
 * same status. The AdMob ad reloads after each close through its listener.
 */
package com.daldelin.funcg.qc;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ppwiclib.atools.RunLib;

import vn.adflex.ads.Ads;
import vn.adflex.ads.AdsListener;
import vn.adflex.ads.AdsRequest;
import vn.adflex.ads.ErrorCode;
import vn.adflex.ads.InterstitialAds;

public class FullAdsClass {

	/**
	 * Among these codes, only ADFLEX and Admob are acted on.
	 */
	public final int Clevernet = 1;
	public final int Admob = 2;
	public final int Sunnet = 3;
	public final int Adbuddiz = 4;
	public final int IDTV = 5;
	public final int TapConText = 6;
	public final int Vserv = 7;
	public final int Smaato = 8;
	public final int StartApp = 9;
	public final int ADFLEX=10;
	boolean isExitGame=false;

	Activity activity;
	InterstitialAds interstitialAdflex;
	InterstitialAd interstitialAdmob;

	int status;
	public AdsListener adsListener;
	public AdListener admobListener;

	public FullAdsClass(Activity activity, boolean isExitGame) {
		// Every Adflex callback is empty, so a closed Adflex ad is not reloaded.
		adsListener = new AdsListener() {

            @Override
            public void onAdsLoaded(Ads arg0) {
            }

            @Override
            public void onAdsFailedToLoad(Ads arg0, ErrorCode arg1) {

            }

            @Override
            public void onAdsOpened(Ads arg0) {

            }

            @Override
            public void onAdsClosed(Ads arg0) {

            }

            @Override
            public void onLeaveApplication(Ads arg0) {

            }
		};

		admobListener = new AdListener() {
			@Override
			public void onAdLoaded() {
				Log("Load thanh cong !!!!!!!!1");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log("Load bi loi errorCode : " + errorCode);
			}

			@Override
			public void onAdClosed() {
				// Reloading on close makes the next showFullAds find a loaded ad.
				load();
			}
		};
		
		this.activity = activity;
		this.isExitGame=isExitGame;
		if(!isExitGame){
		String adFull = RunLib.getAdFull();
			try {
				status= Integer.parseInt(adFull);
			} catch (NumberFormatException e) {
				// Unparsable text gives -1, which reaches the default branch, so no ad is created
				// or shown.
				status=-1;
			}
		}else {
			String adExit = RunLib.getAdExit();
			try {
				status= Integer.parseInt(adExit);
			} catch (NumberFormatException e) {
				status=-1;
			}
		}
		switch (status) {

		case ADFLEX:
			loadFullAdflex();
			break;
		case Admob:
			loadFullAdmob();

			break;

		default:
			break;
		}
	}

	public void showFullAds() {
		switch (status) {

		case ADFLEX:
			// An ad that is not ready is skipped silently, and no load is retried here.
			if (interstitialAdflex != null) {
				if (interstitialAdflex.isReady()) {
					interstitialAdflex.show();
				}
			}
			break;

		case Admob:
			if (interstitialAdmob != null) {
				if (interstitialAdmob.isLoaded()) {
					interstitialAdmob.show();
				}
			}

			break;

		default:
			break;
		}
	}

	public boolean checkLoaded() {
		boolean isLoaded = true;
		switch (status) {

		case ADFLEX:

			// With status ADFLEX the constructor has already created interstitialAdflex.
			isLoaded = interstitialAdflex.isReady();

			break;

		case Admob:

			isLoaded = interstitialAdmob.isLoaded();
			break;

		default:
			// default to admob, which is created only for Admob: none is loaded
			isLoaded = interstitialAdmob != null && interstitialAdmob.isLoaded();
			break;
		}
		return isLoaded;
	}

	private void load() {
		if (interstitialAdmob != null) {

			// The request marks the emulator as a test device.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			interstitialAdmob.loadAd(adRequest);

		}
	}

	private void loadFullAdflex() {
		interstitialAdflex = new InterstitialAds(activity);
		interstitialAdflex.setAdsListener(adsListener);
		interstitialAdflex.loadAds(new AdsRequest());
	}

	private void loadFullAdmob() {
		interstitialAdmob = new InterstitialAd(activity);
		interstitialAdmob
				.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitialAdmob.setAdListener(admobListener);
		// create ad request
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		interstitialAdmob.loadAd(adRequest);

	}

	public void Log(String str) {
		System.out.println(str);
	}

}
