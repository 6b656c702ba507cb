package vn.adflex.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Adflex's banner. Ad service, not rebuilt: a solid orange 320x50 dp box, so that
 * where the banner sits can be seen.
 */
public class AdsView extends View {

	public AdsView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(239, 108, 0));
	}

	public void loadAds(AdsRequest request) {
		setVisibility(VISIBLE);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float dp = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (320 * dp), widthSpec), resolveSize((int) (50 * dp), heightSpec));
	}
}
