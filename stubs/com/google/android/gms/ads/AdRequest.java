/* Stand-in for the ad service's AdRequest: the stand-ins fetch no ads, so a request carries nothing. */
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * This Builder sets nothing.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
