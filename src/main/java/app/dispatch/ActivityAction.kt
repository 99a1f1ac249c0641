package app.dispatch

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3

/**
 * A step run on the main thread (through `runOnUiThread`); [kind] picks it:
 * - 1: [target] is a [ProgressDialog3]; builds its dialog, a spinner ([value] is the callers' count
 *   or step, not a string resource, and is not shown), which neither touch nor back can cancel,
 *   keeps it in the holder's `dialog` for the later dismiss, and shows it while the activity is
 *   alive.
 */
class ActivityAction(
    @JvmField val value: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val progress = target as ProgressDialog3
                val activity = progress.activity
                if (activity.isFinishing || activity.isDestroyed) return
                val padding = (24 * activity.resources.displayMetrics.density).toInt()
                val content = LinearLayout(activity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(padding, padding, padding, padding)
                    addView(ProgressBar(activity).apply { isIndeterminate = true })
                }
                val dialog = AlertDialog.Builder(activity)
                    .setView(content)
                    .setCancelable(false)
                    .create()
                dialog.setCanceledOnTouchOutside(false)
                progress.dialog = dialog
                dialog.show()
            }
            else -> throw IllegalStateException("ActivityAction: no behaviour for kind $kind")
        }
    }
}
