/*
 * Orientation listener whose callback ignores every reading, so enabling it only registers for
 * updates.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationTracker extends OrientationEventListener {
    public OrientationTracker(Context context) {
        super(context);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
    }
}
