package styleable

import gallery.hidepictures.photovault.lockgallery.R

/**
 * The attribute sets that the PIN screen's views read with obtainStyledAttributes, as
 * res/values/attrs.xml declares them (entries in the index order each view reads).
 */
object StyleableAttrs {
    @JvmField
    val PinNumberIndicatorView: IntArray = R.styleable.PinNumberIndicatorView

    @JvmField
    val GestureChangeTextView: IntArray = R.styleable.GestureChangeTextView

    @JvmField
    val PIN_CODE_VIEW: IntArray = R.styleable.PinCodeView
}
