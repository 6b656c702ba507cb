package lorvorio.planet.destroy.mobi.vserv.org.ormma.controller.util;

import android.content.Context;
import android.util.Log;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vserv SDK's ORMMA video player, whose core is not part of this project: a plain
 * video view. The played positions go to the log, the stand-in's server.
 */
public class OrmmaPlayer extends VideoView {

	public static List<String> duration_played = new ArrayList<String>();

	public OrmmaPlayer(Context context) {
		super(context);
	}

	public void sendVideoInformationToServer() {
		Log.i("OrmmaPlayer", "duration_played=" + duration_played);
		duration_played.clear();
	}

	public void releasePlayer() {
		stopPlayback();
	}
}
