package gallery.hidepictures.photovault.lockgallery.ui.activities

import app.upgrade.HomeUpdateChecker

/**
 * Posted to the UI thread by the settings red-point check (HomeUpdateChecker.checkAndShowDialog)
 * once it has looked for the new version's file off the main thread. When the file is there, the
 * home screen rebuilds its menu, whose settings entry shows the upgrade red point while a newer
 * version is known and the point was not yet seen.
 */
class RedPointUpdater(private val hasFile: Boolean, private val checker: HomeUpdateChecker) : Runnable {

    override fun run() {
        if (!hasFile) {
            return
        }
        val activity = checker.mainActivity ?: return
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.invalidateOptionsMenu()
        }
    }
}
