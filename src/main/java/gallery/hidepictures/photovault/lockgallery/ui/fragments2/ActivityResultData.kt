/*
 * Holds an activity result's request code, result code and optional Intent; toString labels it
 * ResultData.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.content.Intent

data class ActivityResultData(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
) {
    override fun toString(): String {
        return "ResultData(requestCode=$requestCode, resultCode=$resultCode, data=$data)"
    }
}
