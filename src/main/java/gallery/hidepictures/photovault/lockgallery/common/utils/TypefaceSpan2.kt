/*
 * Span that sets one fixed typeface both when text is measured and when it is drawn, so measured
 * widths match the drawn glyphs.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan2(val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
