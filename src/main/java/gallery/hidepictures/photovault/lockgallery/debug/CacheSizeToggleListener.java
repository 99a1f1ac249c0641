/*
 * Sets the shared App.debugCacheLimit string to "9000" for mode 0, or to "8000" for any other
 * mode, but only when the button turns checked; unchecking changes nothing.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.App;

public final class CacheSizeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    /**
     * The mode is fixed at construction and decides which of the two values this instance writes.
     */
    public CacheSizeToggleListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0: {
                int stability = DebugActivity.STABILITY;
                if (z) {
                    App.debugCacheLimit = "9000";
                }
                return;
            }
            default: {
                int stability = DebugActivity.STABILITY;
                if (z) {
                    App.debugCacheLimit = "8000";
                }
                return;
            }
        }
    }
}
