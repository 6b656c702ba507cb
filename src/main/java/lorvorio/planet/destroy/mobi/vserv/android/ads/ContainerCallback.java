/*
 * Shows ad-load results in a caller's ViewGroup. Every outcome except a timeout first empties the
 * container. A success then adds the ad view and the progress step adds a centred spinner. Failure
 * and no-fill leave the container empty.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

final class ContainerCallback implements IAddCallback {
    private VservManager manager;
    private final ViewGroup container;

    ContainerCallback(VservManager vservManager, ViewGroup viewGroup) {
        this.manager = vservManager;
        this.container = viewGroup;
    }

    /**
     * A timeout changes nothing here, so whatever the container shows, such as the spinner, stays
     * on screen.
     */
    public final void TimeOutOccured() {
    }

    public final void onLoadFailure() {
        this.container.removeAllViews();
    }

    public final void onLoadSuccess(View view) {
        this.container.removeAllViews();
        this.container.addView(view);
    }

    public final void onNoFill() {
        this.container.removeAllViews();
    }

    public final void showProgressBar() {
        this.container.removeAllViews();
        // The spinner's layout is stored in manager.progressLayout, so each call replaces the
        // layout the manager held before.
        this.manager.progressLayout = new LinearLayout(VservManager.context);
        this.manager.progressLayout.setOrientation(LinearLayout.VERTICAL);
        this.manager.progressLayout.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(VservManager.context, null, android.R.attr.progressBarStyleLarge);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.manager.progressLayout.addView(progressBar);
        this.container.addView(this.manager.progressLayout);
    }
}
