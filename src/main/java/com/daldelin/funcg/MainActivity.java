/*
 * Unity player activity that, on creation, configures RunLib, places one banner through AdsClass
 * and prepares two interstitial helpers. It also offers small entry points: reading the names of
 * the device's Google accounts, a toast, the interstitial, an exit dialog and a share. The static
 * instance set in onCreate is the context that showToast needs, so onCreate must run first.
 */
package com.daldelin.funcg;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.ppwiclib.atools.RunLib;
import com.daldelin.funcg.qc.AdsClass;
import com.daldelin.funcg.qc.FullAdsClass;
import com.daldelin.funcg.qc.GameDialogExit;
import com.daldelin.funcg.qc.Util;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	public static String email;
	static Activity instance;
	AdsClass ac;
	public static FullAdsClass fullAds;
	FullAdsClass fullAdsNormal;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		MainActivity.instance = this;
		// id cua project
		RunLib.setup(this, "YOUR_PROJECT_ID", "ic_kungfuplanetdestroy", "GooglePlay", "pp");

		addAds(this);
		
		// With false the interstitial network comes from RunLib.getAdFull; with true (the static
		// fullAds) it comes from RunLib.getAdExit.
		fullAdsNormal = new FullAdsClass(this, false);
		fullAds = new FullAdsClass(this, true);
	}

	public String getEmail() {
		// Joins every "com.google" account name with ";", for example "a@x;b@y". An exception
		// keeps whatever was joined so far, and the result is also stored in the static email.
		String emailList = "";
		try {
			AccountManager manager = AccountManager.get(this);
			Account[] accounts = manager.getAccountsByType("com.google");
			for (int i = 0; i < accounts.length; i++) {
				if (emailList.length() == 0)
					emailList = accounts[i].name;
				else
					emailList += ";" + accounts[i].name;
			}
		}

		catch (Exception e) {
		}
		email = emailList;
		return emailList;
	}

	public String getName() {
		String emailList = "";
		try {
			AccountManager manager = AccountManager.get(this);
			Account[] accounts = manager.getAccountsByType("com.google");
			for (int i = 0; i < accounts.length; i++) {
				if (emailList.length() == 0)
					emailList = accounts[i].name;
				else
					emailList += ";" + accounts[i].name;
			}
		}

		catch (Exception e) {
		}
		// Keeps the text before the first "@", so "a@x;b@y" gives "a". With no accounts the split
		// of "" returns [""], so the result is "".
		return emailList.split("@")[0];
	}

	@Override
	protected void onDestroy() {
		if (ac != null) {
			ac.destroyAdmob();
		}
		super.onDestroy();
	}

	/**
	 * add ads
	 * 
	 * @param activity
	 */
	public void addAds(Activity activity) {
		// The default "2" is kept only when parsing throws, including when getAdPos1 returns null.
		String pos = "2";
		try {
			int po = Integer.parseInt(RunLib.getAdPos1().trim());
			// Out-of-range values become 5 (bottom center), so "9" gives "5".
			if (po < 1 || po > 6) {
				po = 5;
			}
			pos = String.valueOf(po);
		} catch (Exception e) {
		}

		ac = new AdsClass(activity, pos, "0.6");

	}

	public static void showToast(String msg) {
		Toast.makeText(instance, msg, Toast.LENGTH_LONG).show();
	}

	public void showFullAdsNormal()
	{
		// The ad is shown from the UI thread because the caller may run on another thread.
		runOnUiThread(new Runnable() {
			public void run() {
				fullAdsNormal.showFullAds();
			}
		});

	}
	
	public void showDialogGame()
	{
		runOnUiThread(new Runnable() {
			public void run() {
				GameDialogExit gameDialogExit = new GameDialogExit(MainActivity.this);
				gameDialogExit.show();
			}
		});
	}

	public void shareFaceBook()
	{
		Util.shareFacebook(this, 0);
	}
}
