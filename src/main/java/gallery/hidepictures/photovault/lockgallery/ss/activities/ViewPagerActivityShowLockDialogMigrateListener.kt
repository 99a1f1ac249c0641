/*
 * Finishes a lock action that had to wait for migration: when migration ends, it calls
 * handleMediumAction on the medium captured when the listener was built.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import listeners.MigrateListener
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class ViewPagerActivityShowLockDialogMigrateListener(
    val activity: ViewPagerActivity,
    val medium: Medium
) : MigrateListener {
    override fun onMigrateFinished() {
        activity.handleMediumAction(medium)
    }
}
