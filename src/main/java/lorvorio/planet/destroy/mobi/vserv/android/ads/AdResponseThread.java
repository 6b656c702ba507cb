/*
 * Waits on the controller's lock until notified, then fetches the next ad for the current zone and
 * stores the response in the controller's shared preferences. AdStateUpdater notifies that lock
 * only after it has put an ad on screen or handed it to the listener, so this fetch follows a
 * shown ad. The body is read from the static zone cache after fetchAd, decompressed when the
 * controller's gzipped flag is set, and extended once with any pending extra response. When a
 * download marker is set, the label passed to a download call in the response is saved as a flag
 * in a separate preference file.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.IOException;
import java.net.URLEncoder;

final class AdResponseThread extends Thread{

	private VservAdController controller;

	AdResponseThread(VservAdController controller){
		this.controller=controller;
	}

	public final void run(){
		byte[] responseBody =null;
		
		try{
		synchronized (controller.lock) {
			// Blocks until AdStateUpdater calls notify on the same lock; an interrupt is only
			// printed and the fetch goes ahead anyway.
			controller.lock.wait();
		}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// Clears the previous body for this zone before fetching, so the reads below do not pick
		// up an older response.
		VservAdController.zoneCache.remove(controller.zoneId);
		controller.cacheNext = true;
		controller.cachedAd = null;
		// These reset values are what get written to prefs below for orientation and adType.
		controller.orientation = "adaptive";
		controller.adType = "billboard";

		if(controller.vservConfigBundle.containsKey("cacheShowAt")){
			String showAtKey = controller.vservConfigBundle.getString("cacheShowAt");
			// A showAt value containing "mid" is sent as "in"; e.g. "mid" gives "&showat=in",
			// while "end" is sent unchanged.
			if(showAtKey.trim().contains("mid")){
				showAtKey = "in";
			}
			controller.requestUrl += "&showat="+URLEncoder.encode(showAtKey);
		}

		// The request is the controller's URL plus the URL-encoded zone id, and the zone id is
		// also the cache key.
		String key = controller.requestUrl + "&zoneid="+URLEncoder.encode(controller.zoneId);
		boolean zoneResult = controller.fetchAd(key,controller.zoneId);
		if(zoneResult == true){
			String stringResponse =null;
			// gzipped is reset before decompressing, so the next response is not treated as
			// compressed unless it is set again; an IOException leaves stringResponse null and
			// nothing is saved.
			if(controller.gzipped == true){
				controller.gzipped = false;
				try {
					stringResponse = controller.decompress(VservAdController.zoneCache.get(controller.zoneId));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else{
				responseBody = VservAdController.zoneCache.get(controller.zoneId);
				stringResponse = new String(responseBody);
			}
			
			// Responses of two or fewer non-blank characters, such as "{}", count as empty and
			// nothing is stored.
			if(stringResponse != null && stringResponse.trim().length() > 2){
				// extraResponse is appended once and then cleared, so it goes with only one stored
				// response.
				if(controller.extraResponse != null){
					stringResponse += controller.extraResponse;
					controller.extraResponse = null;
				}
				// Each value is committed separately, so a reader may see zoneId and response
				// updated before orientation and adType.
				controller.prefs.edit().putString("zoneId",controller.zoneId).commit();
				controller.prefs.edit().putString("response", stringResponse).commit();
				controller.prefs.edit().putString("orientation", controller.orientation).commit();
				controller.prefs.edit().putString("adType", controller.adType).commit();
				if(controller.downloadMarker != null && stringResponse.indexOf("vserv.download('") != -1
						&& stringResponse.indexOf("'", stringResponse.indexOf("vserv.download('") + 16) != -1){
					// remember the app label passed to vserv.download('...')
					String appLabel = stringResponse.substring(stringResponse.indexOf("vserv.download('") + 16);
					// The 16 skipped characters are the length of "vserv.download('", so the label
					// starts right after the opening quote; e.g. "vserv.download('Game')" gives
					// "Game".
					int index1 = appLabel.indexOf("'");
					appLabel = appLabel.substring(0,index1);
					SharedPreferences downloadPrefs;
					// From Honeycomb on, MODE_MULTI_PROCESS is used so other processes reading the
					// same preference file see the flag.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						downloadPrefs = controller.context.getSharedPreferences("vserv_gp_preference", Context.MODE_MULTI_PROCESS);
					} 
					else{
						downloadPrefs = controller.context.getSharedPreferences("vserv_gp_preference", Context.MODE_PRIVATE);
					}
					downloadPrefs.edit().putBoolean(appLabel, true).commit();
				}
			}
		}
	}
}
