/*
 * Counter badge that inflates its layout lazily on the first setNumber call and shows or hides
 * itself by the value.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutSelectNumBinding

class SelectNumView : FrameLayout {
    private val bindingLazy: Lazy<LayoutSelectNumBinding> = lazy {
        LayoutSelectNumBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val binding: LayoutSelectNumBinding
        get() = bindingLazy.value

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun setNumber(numValue: Int) {
        // Only zero hides; negative values show. The text is updated even when the badge is
        // hidden, so it holds the latest value when next shown.
        if (numValue == 0) {
            ViewUtils.hide(this)
        } else {
            ViewUtils.show(this)
        }
        binding.numberText.text = numValue.toString()
    }
}
