/*
 * One shared Paint, created with flags 6, which is FILTER_BITMAP_FLAG (2) plus DITHER_FLAG (4).
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers;

import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;

public final class PaintHolder {

    @NotNull
    public static final Paint paint = new Paint(6);
}
