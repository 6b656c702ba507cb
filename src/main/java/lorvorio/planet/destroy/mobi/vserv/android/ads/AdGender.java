/*
 * Enumerates the two gender values, MALE and FEMALE.
 */
package lorvorio.planet.destroy.mobi.vserv.android.ads;

public enum AdGender {
    MALE,
    FEMALE
}
