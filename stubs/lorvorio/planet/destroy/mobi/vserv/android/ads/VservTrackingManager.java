package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.SharedPreferences;

/**
 * Stand-in for the vserv SDK's tracking manager, whose core is not part of this project: the
 * tracking preferences, which hold "referrerUrl".
 */
public class VservTrackingManager {

	static SharedPreferences prefs;
}
