package attrs

import gallery.hidepictures.photovault.lockgallery.R

/**
 * The attribute sets that the zl views read with obtainStyledAttributes, as res/values/attrs.xml
 * declares them. FastStickView reads the id of the list it follows at index 1; ShadowView and
 * FloatImageView read it at index 0.
 */
object ViewStyleables {
    @JvmField
    val FastStickView: IntArray = R.styleable.FastStickView

    @JvmField
    val ShadowView: IntArray = R.styleable.ShadowView

    @JvmField
    val FloatImageView: IntArray = R.styleable.FloatImageView
}
