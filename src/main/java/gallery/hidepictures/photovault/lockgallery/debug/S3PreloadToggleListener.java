/*
 * Stores every change of a debug switch under "close_s3_preload", true when checked and false when
 * unchecked, and does nothing else.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.CompoundButton;

import storage.FileWriter;

public final class S3PreloadToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        FileWriter.put(z, "close_s3_preload");
    }
}
