package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.app.Activity
import gallery.hidepictures.photovault.lockgallery.R

/**
 * Asks before the recycle bin is emptied. It opens at once, as a [ConfirmationDialog], and tells
 * [callback] on dismiss whether the user confirmed (true) or closed it any other way (false).
 */
class RecycleBinEmptyingDialog(
    val activity: Activity,
    val callback: (Boolean) -> Unit
) {
    init {
        ConfirmationDialog(activity, activity.getString(R.string.are_you_sure_permanently_delete), callback)
    }
}
