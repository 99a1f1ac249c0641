/*
 * Sets its typeface on the paint for both measuring and drawing, so measured widths match the
 * drawn glyphs.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
