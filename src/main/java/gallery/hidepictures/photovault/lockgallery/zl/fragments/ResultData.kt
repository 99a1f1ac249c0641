package gallery.hidepictures.photovault.lockgallery.zl.fragments

import android.content.Intent

/** One activity result as delivered to onActivityResult: request code, result code and data. */
data class ResultData(
    @JvmField val requestCode: Int,
    @JvmField val resultCode: Int,
    @JvmField val data: Intent?,
)
