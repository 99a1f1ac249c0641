/*
 * Shows a one-time lock-success snack bar from a payload left on the activity's SolteFenViewModel.
 * The pending payload is read and cleared first, so a second call shows nothing until a new
 * payload is stored. The snack bar already in the window is reused when present, and a new one is
 * created otherwise.
 */
package soltefen

import analytics.AppHolder
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanbetec.photoeditor.view.EditorTask
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.lock.SolteFenViewModel
import app.ui3.SnackBarView

object SolteFenHelper {

    @JvmStatic
    fun show(activity: FragmentActivity, snackBarId: Int) {
        val vm = ViewModelProvider(activity)[SolteFenViewModel::class.java]
        val payload = vm.pendingToast
        // Cleared before the activity check, so the payload is used up even when the activity is
        // closing and nothing appears.
        vm.pendingToast = null
        if (payload == null) return
        if (activity.isFinishing || activity.isDestroyed) return

        val decorView = activity.window.decorView
        // Reuse the snack bar already attached to the window, if any
        val snack = (decorView.findViewById<View?>(R.id.root_snackbar) as? SnackBarView)
            ?.also { it.setCompact(true) }
            ?: SnackBarView(activity).apply { setCompact(true) }
        snack.setActionText(activity.getString(R.string.lock_snack_button))

        // The lock source name is logged in lower case.
        AppHolder.logEvent("files_lock_success_show", payload.source.name.lowercase())
        val message = activity.getString(R.string.snack_lock_success_message)
        // Stays for 3000 ms, and its action runs EditorTask with kind 2, the activity and the
        // payload.
        snack.show(
            activity,
            message,
            snackBarId,
            3_000L,
            false,
            { EditorTask(2, activity, payload).invoke() }
        )
    }
}
