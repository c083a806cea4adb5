// Stand-in for the Mobile Ads AdSize: a banner width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner size in dp.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored banner as wide as asked and of the standard banner height, 50 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int adWidthDp) {
        // The height is fixed here, whereas the library works it out from the device.
        return new AdSize(adWidthDp, 50);
    }
}
