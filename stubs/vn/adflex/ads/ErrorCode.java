package vn.adflex.ads;

/**
 * Stand-in for Adflex's load error code. The stand-ins never fail a load.
 */
public class ErrorCode {
}
