package styles

import gallery.hidepictures.photovault.lockgallery.R

/**
 * The attribute sets that the app's font views and CustomGradientSeekBar read with
 * obtainStyledAttributes, as res/values/attrs.xml declares them. TypeFaceTextView reads its font
 * type at index 0, TypeFaceButton at index 1.
 */
object Styleables {
    @JvmField
    val TypeFaceTextView: IntArray = R.styleable.TypeFaceTextView

    @JvmField
    val TypeFaceButton: IntArray = R.styleable.TypeFaceButton

    @JvmField
    val CustomGradientSeekBar: IntArray = R.styleable.CustomGradientSeekBar
}
