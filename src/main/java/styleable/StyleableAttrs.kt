package styleable

import gallery.hidepictures.photovault.lockgallery.R

/**
 * The attribute sets that the PIN screen's views, the editor's ProgressSeekBar and
 * ColorRadioButton read with obtainStyledAttributes, as res/values/attrs.xml declares them
 * (entries in the index order each view reads).
 */
object StyleableAttrs {
    @JvmField
    val PinNumberIndicatorView: IntArray = R.styleable.PinNumberIndicatorView

    @JvmField
    val GestureChangeTextView: IntArray = R.styleable.GestureChangeTextView

    @JvmField
    val PIN_CODE_VIEW: IntArray = R.styleable.PinCodeView

    @JvmField
    val PROGRESS_SEEK_BAR: IntArray = R.styleable.ProgressSeekBar

    @JvmField
    val COLOR_RADIO_BUTTON: IntArray = R.styleable.ColorRadioButton
}
