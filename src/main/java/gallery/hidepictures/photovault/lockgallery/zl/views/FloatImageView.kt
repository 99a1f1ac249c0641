/*
 * Image view that acts as a plain AppCompatImageView. Its constructor reads the FloatImageView
 * styleable and recycles the TypedArray, and attaching to a window adds nothing beyond the
 * superclass.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import attrs.ViewStyleables

class FloatImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.FloatImageView)
        if (typedArray.hasValue(0)) {
            typedArray.getResourceId(0, 0)
        }
        typedArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        runCatching { }
    }
}
