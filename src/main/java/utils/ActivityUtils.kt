package utils

import android.content.Context
import android.widget.Toast
import gallery.hidepictures.photovault.lockgallery.R

/** Small steps screens take when an operation they started did not work out. */
object ActivityUtils {

    /** Tells the user that the operation failed for a reason the app cannot name. */
    @JvmStatic
    fun showError(context: Context) {
        Toast.makeText(context, R.string.common_unknown_error, Toast.LENGTH_SHORT).show()
    }
}
