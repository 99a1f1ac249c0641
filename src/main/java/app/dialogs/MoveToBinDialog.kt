package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.R
import np.NPFog

/**
 * The guide shown the first time files go to a recycle bin (the normal one or the private one):
 * it says where they went and offers to open that bin, through [openBin].
 */
class MoveToBinDialog(
    private val openBin: kotlin.jvm.functions.Function0<Unit>,
    private val activity: Activity,
    private val privateBin: Boolean
) {

    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            // The same message as the snackbar that later moves show (MoveToBinAction).
            .setMessage(activity.getString(NPFog.d(2126240622)))
            .setPositiveButton(R.string.recycle_bin) { dialog, _ ->
                dialog.dismiss()
                openBin.invoke()
            }
            .setNegativeButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
