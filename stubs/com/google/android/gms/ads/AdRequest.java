/*
 * Stand-in for the ad SDK's AdRequest, which no registry here serves. No ad is ever served for
 * it, so the test devices it is given change nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
