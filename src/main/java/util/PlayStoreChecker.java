package util;

import android.content.Context;

/**
 * Tells whether the app was installed from the Play Store.
 */
public class PlayStoreChecker {
    private static final String PLAY_STORE = "com.android.vending";

    /** True only when the installer package is the Play Store. */
    public static boolean isFromPlayStore(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return PLAY_STORE.equals(installer);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
