/*
 * Hosts the feedback item layout and underlines its message text; the lazy binding is first read
 * in init, so inflation happens during construction.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ZlItemFeedbackBinding

class BottomFeedbackView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding by lazy {
        ZlItemFeedbackBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {

        with(binding) {
            messageText.apply {
                // Assigning flags replaces all of them, so anti-aliasing is turned back on next.
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                paint.isAntiAlias = true
            }
        }

    }
}
