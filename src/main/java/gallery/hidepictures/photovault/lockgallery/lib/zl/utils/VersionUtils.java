package gallery.hidepictures.photovault.lockgallery.lib.zl.utils;

/**
 * The Android version checks under this package's name; they are app.helpers.VersionUtils'.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    /** True on Android 11 (R) and later. */
    public static boolean isAndroidR() {
        return app.helpers.VersionUtils.isAndroidR();
    }
}
