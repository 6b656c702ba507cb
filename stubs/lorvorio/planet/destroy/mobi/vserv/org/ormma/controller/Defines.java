package lorvorio.planet.destroy.mobi.vserv.org.ormma.controller;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the vserv SDK's ORMMA helpers, whose core is not part of this project: the app's
 * private files.
 */
public class Defines {

	/** The file's text, "" when it is absent. */
	public static String readFileFromInternalStorage(Context context, String name) {
		try {
			return new String(Files.readAllBytes(new File(context.getFilesDir(), name).toPath()));
		} catch (IOException e) {
			return "";
		}
	}

	public static void writeFileToInternalStorage(Context context, String name, String data) {
		try {
			Files.write(new File(context.getFilesDir(), name).toPath(), data.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
