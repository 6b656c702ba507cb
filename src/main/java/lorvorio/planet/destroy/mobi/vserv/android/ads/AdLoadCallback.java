/*
 * Reports loading as a failure, a success carrying the VservAd, or no fill.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

public interface AdLoadCallback {
    void onLoadFailure();

    void onLoadSuccess(VservAd vservAd);

    void onNoFill();
}
