package lorvorio.planet.destroy.mobi.vserv.org.ormma.view;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import lorvorio.planet.destroy.mobi.vserv.android.ads.VservAdController;
import lorvorio.planet.destroy.mobi.vserv.org.ormma.controller.util.OrmmaPlayer;

/**
 * Stand-in for the vserv SDK's ORMMA ad view, whose core is not part of this project: a WebView
 * that shows an ad page with the ORMMA script ahead of it.
 */
public class OrmmaView extends WebView {

	public OrmmaPlayer videoPlayer;

	public OrmmaView(Context context, VservAdController controller, Activity activity) {
		super(context);
	}

	public OrmmaView(Context context, VservAdController controller) {
		super(context);
	}

	public void loadFile(String pageFile, String script) {
		try {
			String page = new String(Files.readAllBytes(Paths.get(pageFile)));
			loadDataWithBaseURL("file://" + pageFile, "<script>" + script + "</script>" + page, "text/html",
					"UTF-8", null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
