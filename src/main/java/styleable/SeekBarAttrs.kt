package styleable

import gallery.hidepictures.photovault.lockgallery.R

/**
 * The attribute sets that the editor's seek bars read with obtainStyledAttributes, as
 * res/values/attrs.xml declares them (one index layout, 0 track height to 20 thumb colour).
 */
object SeekBarAttrs {
    @JvmField
    val BUBBLE_SEEK_BAR: IntArray = R.styleable.BubbleSeekBar

    @JvmField
    val GRADIENT_SEEK_BAR: IntArray = R.styleable.GradientSeekBar
}
