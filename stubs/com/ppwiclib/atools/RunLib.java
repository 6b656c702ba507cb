package com.ppwiclib.atools;

import android.app.Activity;

/**
 * Stand-in for the publisher's remote ad settings. Each getter returns the Java system property
 * of its name (runlib.adPos1, runlib.adStatus, runlib.adFull, runlib.adExit); unset gives "" or 0.
 */
public class RunLib {

	static Activity activity;
	static String projectId;

	public static void setup(Activity activity, String projectId, String icon, String market,
			String prefix) {
		RunLib.activity = activity;
		RunLib.projectId = projectId;
	}

	public static String getAdPos1() {
		return System.getProperty("runlib.adPos1", "");
	}

	public static int getAdStatus() {
		return Integer.getInteger("runlib.adStatus", 0);
	}

	public static String getAdFull() {
		return System.getProperty("runlib.adFull", "");
	}

	public static String getAdExit() {
		return System.getProperty("runlib.adExit", "");
	}
}
