// Stand-in for the Mobile Ads banner view base: an empty FrameLayout that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows nothing: the unit id and size are ignored and loadAd requests nothing.
 */
public abstract class BaseAdView extends FrameLayout {
    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * This never throws here, whereas the library throws when the unit id or size is unset.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
