package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad request. It carries nothing: the stand-ins make no network calls.
 */
public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {

		/**
		 * This stub ignores the device id; AdMob's builder records it as a test device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
