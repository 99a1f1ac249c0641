/*
 * A click listener whose only action reads DebugActivity.ZERO, so clicks change nothing.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

public final class DebugActivityNoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int zero = DebugActivity.ZERO;
    }
}
