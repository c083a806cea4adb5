// Stand-in for the Mobile Ads AdRequest: an empty request built by its Builder.
package com.google.android.gms.ads;

/**
 * Carries nothing; it only exists to be passed to loadAd.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
