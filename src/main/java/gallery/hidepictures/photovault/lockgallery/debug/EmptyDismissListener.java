/*
 * Ignores every dismiss event, so passing it adds no side effect on dismissal.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.DialogInterface;

/** No-op DialogInterface.OnDismissListener. */
public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {}
}
