package vn.adflex.ads;

/**
 * Stand-in for Adflex's ad request. It carries nothing: the stand-ins make no network calls.
 */
public class AdsRequest {
}
