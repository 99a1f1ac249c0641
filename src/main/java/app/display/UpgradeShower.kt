package app.display

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zaldadex.upgradelib.helper.UpgradeCheck
import gallery.hidepictures.photovault.lockgallery.R

/**
 * The prompt shown once an update's download is complete: a bar at the bottom of the screen whose
 * action hands the update on offer to [check] (which opens it for install).
 */
class UpgradeShower(private val check: UpgradeCheck) {

    /** Shows the prompt on [activity]; a finishing or destroyed screen shows nothing. */
    fun show(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) return
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(root, activity.getString(R.string.update_tips), Snackbar.LENGTH_INDEFINITE)
            .setAction(activity.getString(R.string.update)) { check.showUpgrade(check.latestVersion()) }
            .show()
    }
}
