/*
 * Looks up the Google Play services advertising id on a background thread through reflection, so
 * the code runs without that library on the classpath. It needs an Activity, taken from the
 * controller or from its context; without one it does nothing and posts no callback. On success
 * the id goes into the controller's static advertisingId, and any failure is only logged. Either
 * way, AdvertisingIdReadyTask is then posted to the activity's UI thread to continue the flow.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class AdvertisingIdThread extends Thread
{
	VservAdController controller;
	
	AdvertisingIdThread(VservAdController controller){
		this.controller=controller;
	}
	
	public final void run()
	{
		Activity activity=null;
		if(controller.activity != null){
			activity = controller.activity;
		}
		else{
			if(controller.context instanceof Activity){
				activity =  (Activity)controller.context;
			}
		}

		if(activity != null){
			try{
				Class<?> playClass;
				Class<?> connectionClass;
				Field successField;

				playClass = Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
				Method availabilityMethod = playClass.getMethod("isGooglePlayServicesAvailable", new Class[]{Context.class});
				// The availability code is compared with ConnectionResult.SUCCESS read at run time
				// rather than a compiled constant.
				int availability = ((Number)availabilityMethod.invoke(null, activity)).intValue();
				connectionClass = Class.forName("com.google.android.gms.common.ConnectionResult");
				successField = connectionClass.getField("SUCCESS");

				if(availability == ((Number)successField.get(null)).intValue())
				{
					Object idObject;
					String id = null;
					Class<?> advertisingIdClient = Class
							.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient"); 
					Method infoMethod = advertisingIdClient.getMethod(
							"getAdvertisingIdInfo", new Class[]{Context.class});
					idObject = infoMethod.invoke(null, activity); 
					Method getIdMethod = idObject.getClass().getMethod(
							"getId",
							new Class[]{});
					// getId may return null, which is stored as is; when Play services is
					// unavailable or a call fails, any earlier value is left unchanged.
					id = (String) getIdMethod.invoke(idObject);
					VservAdController.advertisingId = id;
					if(VservAdController.advertisingId != null){
						Log.d("vserv", "Device Advertisement Id: "+VservAdController.advertisingId);
					}
				}

			}
			catch (ClassNotFoundException e){
				Log.i("google",""+e.getMessage());
			}
			catch (NoSuchMethodException e) {
				Log.i("google",""+e.getMessage());
			}
			catch (IllegalAccessException e){
				Log.i("google",""+e.getMessage());
			}
			catch (IllegalArgumentException e){
				Log.i("google",""+e.getMessage());
			}
			catch (InvocationTargetException e){
				Log.i("google",""+e.getMessage());
			} catch (NoSuchFieldException e) {
				Log.i("google",""+e.getMessage());
			} catch (Exception e) {
				Log.i("google",""+e.getMessage());
			}
			// Posted in every case once an activity exists, so the waiting screen follows even
			// without an id.
			activity.runOnUiThread(new AdvertisingIdReadyTask(this));
		}
	}
}
