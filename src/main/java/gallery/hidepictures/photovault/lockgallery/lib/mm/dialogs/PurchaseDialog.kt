package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.app.Activity
import android.app.AlertDialog

/**
 * Shown when a purchase is asked for but Google Play services are not available: says so, and its
 * retry button runs [onRetry] (which checks Play services again). It shows itself when made.
 */
class PurchaseDialog(activity: Activity, private val onRetry: () -> Unit) {
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setMessage("Google Play services are needed to complete this purchase.")
        .setPositiveButton(android.R.string.ok) { d, _ ->
            d.dismiss()
            onRetry()
        }
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
    }
}
