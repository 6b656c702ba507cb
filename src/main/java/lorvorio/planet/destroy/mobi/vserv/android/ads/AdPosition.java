/*
 * Three position values whose ordinals follow START, IN, END.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

public enum AdPosition {
    START,
    IN,
    END
}
