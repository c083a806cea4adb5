// Stand-in for SpinKit's SpinKitView: a plain indeterminate ProgressBar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Shown while loading; it spins as the platform's ProgressBar does.
 */
public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        // SpinKit style and colour attributes are ignored here, unlike the library.
        super(context, attrs);
    }
}
