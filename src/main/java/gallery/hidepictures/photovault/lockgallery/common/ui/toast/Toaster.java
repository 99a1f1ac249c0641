package gallery.hidepictures.photovault.lockgallery.common.ui.toast;

import android.content.Context;

import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils;

/**
 * Toasts for screens written against this name; each delegates to ActivityUtils.
 */
public final class Toaster {
    private Toaster() {
    }

    /** "Error: " and the failure's message, as a long toast. */
    public static void showError(Context context, Throwable error) {
        ActivityUtils.showErrorToast(context, error);
    }
}
