package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Puts the ad inside a caller's container. Every callback clears the container first, so it never
 * holds more than one child.
 */
final class I implements IAddCallback {
    private VservManager a;
    private final ViewGroup b;

    I(VservManager vservManager, ViewGroup viewGroup) {
        this.a = vservManager;
        this.b = viewGroup;
    }

    public final void TimeOutOccured() {
    }

    public final void onLoadFailure() {
        this.b.removeAllViews();
    }

    public final void onLoadSuccess(View view) {
        this.b.removeAllViews();
        this.b.addView(view);
    }

    public final void onNoFill() {
        this.b.removeAllViews();
    }

    /**
     * Shows a spinner in a vertical, centered LinearLayout until a load outcome replaces it.
     */
    public final void showProgressBar() {
        this.b.removeAllViews();
        this.a.p = new LinearLayout(VservManager.c);
        this.a.p.setOrientation(1);
        this.a.p.setGravity(17);
        ProgressBar progressBar = new ProgressBar(VservManager.c, null, 16842874);
        progressBar.setVisibility(0);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.a.p.addView(progressBar);
        this.b.addView(this.a.p);
    }
}
