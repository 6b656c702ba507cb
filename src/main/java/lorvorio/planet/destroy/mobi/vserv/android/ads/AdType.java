/*
 * Two type values, INTERSTITIAL and OVERLAY, carrying no data.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

public enum AdType {
    INTERSTITIAL,
    OVERLAY
}
