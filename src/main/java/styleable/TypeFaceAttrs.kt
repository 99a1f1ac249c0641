package styleable

import gallery.hidepictures.photovault.lockgallery.R

/**
 * The attributes the basecommon TypeFaceTextView reads: android:textStyle at index 0 and the
 * font code (fontType) at index 1, as res/values/attrs.xml declares TypeFaceButton.
 */
object TypeFaceAttrs {
    @JvmField
    val ATTRS: IntArray = R.styleable.TypeFaceButton
}
