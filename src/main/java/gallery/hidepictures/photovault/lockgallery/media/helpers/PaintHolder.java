/*
 * Holds one static Paint, created with flag value 6, shared by callers.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers;

import android.graphics.Paint;

public final class PaintHolder {
    public static final Paint PAINT = new Paint(6);
}
