/*
 * Loads a named script on a background thread, reading first from internal storage, then from the
 * app's assets, then from a classpath resource, and copies anything found outside storage into
 * internal storage. When the name is the ormma-ready script, its text is also put in the
 * controller's ormmaScript, which AdStateUpdater passes to the web view. Any failure is printed
 * and leaves ormmaScript as it was.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import lorvorio.planet.destroy.mobi.vserv.org.ormma.controller.Defines;

final class ResourceLoaderThread extends Thread {
	private final String fileName;
	private final Context context;
	private VservAdController controller;
	ResourceLoaderThread(VservAdController controller,Context context, String fileName) {
		this.controller = controller;
		this.context = context;
		this.fileName = fileName;
	}

	public final void run() {
		try {
			String data=Defines.readFileFromInternalStorage(context, fileName);
			// Blank content, even whitespace only, counts as not yet cached.
			if(data.trim().length()<=0){
				// not cached yet: read from assets or from the bundled resources
				InputStream s;
				// Only the asset root is listed, so a file in an asset subfolder is not found
				// there and falls through to the classpath lookup.
				List<String> fileList = Arrays.asList(context.getResources().getAssets().list(""));
				if(fileList.contains(fileName)){
					s=context.getResources().getAssets().open(fileName);
				}else{
					String filePath="/mobi/vserv/android/js/"+fileName;
					s=getClass().getResourceAsStream(filePath);
				}
	            // If neither source has the file, nothing is written and ormmaScript stays unset.
	            if(s!=null){
	            	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	            	final byte[] buffer = new byte[1024];
	    				int n = 0;
	    				try {
	    				while ((n = s.read(buffer)) != -1) {
	    					output.write(buffer, 0, n);
	    				}
	    				} finally {
	    					s.close();
	    				}
	    				byte[] array = output.toByteArray();
	    				// Bytes are decoded with the platform default charset.
	    				data = new String(array);
	    				if(fileName.contains("vserv_ormmaReady_A-AN-2.0.1.js")){
	    					this.controller.ormmaScript = data;
	    				}
	    			
	    			// Stored after decoding, so the next run reads it from internal storage
	    			// instead.
	    			Defines.writeFileToInternalStorage(context,fileName,data);
	            }
			}else{
				if(fileName.contains("vserv_ormmaReady_A-AN-2.0.1.js")){
    				this.controller.ormmaScript = data;
    			}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
