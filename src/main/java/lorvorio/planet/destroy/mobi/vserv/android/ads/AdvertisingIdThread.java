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
		Activity g_activity=null;
		if(controller.activity != null){
			g_activity = controller.activity;
		}
		else{
			if(controller.context instanceof Activity){
				g_activity =  (Activity)controller.context;
			}
		}

		if(g_activity != null){
			try{
				Class<?> playClass;
				Class<?> connectionClass;
				Field successField;

				playClass = Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
				Method g_method = playClass.getMethod("isGooglePlayServicesAvailable", new Class[]{Context.class});
				int g_value = ((Number)g_method.invoke(null, g_activity)).intValue();
				connectionClass = Class.forName("com.google.android.gms.common.ConnectionResult");
				successField = connectionClass.getField("SUCCESS");

				if(g_value == ((Number)successField.get(null)).intValue())
				{
					Object idObject;
					String id = null;
					Class<?> g_advide = Class
							.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient"); 
					Method g_idmethod = g_advide.getMethod(
							"getAdvertisingIdInfo", new Class[]{Context.class});
					idObject = g_idmethod.invoke(null, g_activity); 
					Method idm = idObject.getClass().getMethod(
							"getId",
							new Class[]{});
					id = (String) idm.invoke(idObject);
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
			g_activity.runOnUiThread(new AdvertisingIdReadyTask(this));
		}
	}
}
