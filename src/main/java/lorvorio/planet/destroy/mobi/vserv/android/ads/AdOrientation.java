/*
 * Two orientation values, PORTRAIT and LANDSCAPE, with no behavior.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

public enum AdOrientation {
    PORTRAIT,
    LANDSCAPE
}
