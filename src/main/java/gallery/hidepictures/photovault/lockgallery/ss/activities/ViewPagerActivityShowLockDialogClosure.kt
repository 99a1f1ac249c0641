/*
 * Runs the lock action for the current medium. When the medium lies under the stored SD card path,
 * it first waits on awaitResult for that path. Then it either launches the migration screen with a
 * listener that finishes the action later, or acts at once if the isHaveMigrate flag is already
 * set.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import android.text.TextUtils
import app.events.AppPreferences
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateMigrateProgressActivity
import kotlinx.coroutines.CoroutineScope
import saf.awaitResult
import app.deferred.MediaDatabase

internal class ViewPagerActivityShowLockDialogClosure(
    private val activity: ViewPagerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val medium = activity.getCurrentMedium() ?: return
        val sdCard = AppPreferences.getInstance(activity).sdCardPath
        // Media on the SD card needs write access before it can be locked
        if (!TextUtils.isEmpty(sdCard) && medium.parentPath.startsWith(sdCard!!)) {
            // A false result ends the action here, so the medium is left as it was.
            if (!activity.awaitResult(medium.path)) {
                return
            }
        }
        if (!MediaDatabase.getInstance(activity).prefs.getBoolean("isHaveMigrate", false)) {
            PrivateMigrateProgressActivity.launch(0, activity)
            // The listener keeps the medium so handleMediumAction can run once migration finishes.
            PrivateMigrateProgressActivity.migrateListener = ViewPagerActivityShowLockDialogMigrateListener(activity, medium)
        } else {
            activity.handleMediumAction(medium)
        }
    }
}
