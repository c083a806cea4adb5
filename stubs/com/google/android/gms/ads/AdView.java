// Stand-in for the Mobile Ads AdView: a banner view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The banner the screens add to their ad containers.
 */
public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
