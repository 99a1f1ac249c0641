package app.rate.res

import gallery.hidepictures.photovault.lockgallery.R

/** The rate dialog's star bitmaps (decoded with BitmapFactory, so they are PNGs). */
object RateDrawables {
    @JvmField
    val star: Int = R.drawable.star

    @JvmField
    val starChecked: Int = R.drawable.star_checked

    @JvmField
    val starShine: Int = R.drawable.star_shine
}
