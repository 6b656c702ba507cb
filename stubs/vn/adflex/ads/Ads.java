package vn.adflex.ads;

/**
 * Stand-in for Adflex's ad, the one handed to each AdsListener callback.
 */
public class Ads {
}
