package vn.clevernet.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Clevernet's banner. Ad service, not rebuilt: a solid blue 320x50 dp box, so that
 * where the banner sits can be seen. Age and gender are the targeting a real one would send.
 */
public class ClevernetView extends View {

	public static String age;
	public static String gender;

	public ClevernetView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(21, 101, 192));
	}

	public static void setAge(String age) {
		ClevernetView.age = age;
	}

	public static void setGender(String gender) {
		ClevernetView.gender = gender;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float dp = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (320 * dp), widthSpec), resolveSize((int) (50 * dp), heightSpec));
	}
}
