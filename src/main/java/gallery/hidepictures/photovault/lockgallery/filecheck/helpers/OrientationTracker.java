/*
 * Wraps OrientationEventListener with an empty callback, so any orientation angles it receives
 * once enabled are dropped without effect.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationTracker extends OrientationEventListener {
    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int i) {
    }

    public OrientationTracker(Context context) {
        super(context);
    }
}
