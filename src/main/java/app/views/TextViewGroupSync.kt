package app.views

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Runs once before [anchor] is first drawn (OneShotPreDrawListener) and gives every label of
 * [views] the smallest text size any of them was auto-sized to, as BottomActionsLayout does for
 * its labels. Null entries (labels a layout lacks) are skipped.
 */
class TextViewGroupSync(
    private val anchor: TextView,
    private val views: Array<TextView?>,
) : Runnable {

    override fun run() {
        val labels = views.filterNotNull()
        val minTextSize = labels.minOfOrNull { it.textSize } ?: anchor.textSize
        labels.forEach { label ->
            // Auto-sizing is switched off first so the shared size is not recomputed per label.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(label, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
        }
    }
}
