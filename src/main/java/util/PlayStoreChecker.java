/*
 * Compares the installer recorded for this package with the Play Store package name.
 */
package util;

import android.content.Context;

/**
 * Tells whether the app was installed from the Play Store.
 */
public class PlayStoreChecker {
    private static final String PLAY_STORE = "com.android.vending";

    /** True only when the installer package is the Play Store. */
    public static boolean isFromPlayStore(Context context) {
        // Calling equals on the constant means a null installer gives false instead of throwing.
        return PLAY_STORE.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }
}
