/*
 * Runs when the unlock snackbar is tapped. It logs the click and calls FileWriter.write with false
 * and a key tied to where the media went. It then closes the gallery and private-folder screens,
 * opens a media list for the target and queues a background task on the shared pool.
 */
package app.util4

import android.app.Activity
import app.dispatch6.MultiTaskRunnable
import app.helpers.ActivityStack
import app.holder.AppHolder
import app.media.query.ParentPathMediaQuery
import app.util3.AppHelpers
import app.util5.getParentPath
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.activities.PrivateMediaListActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import storage.FileWriter
import java.util.Locale

class UnlockToastAction(private val activity: Activity, private val unlockMode: String, private val unlockOption: UnlockOption, private val infos: List<MediumParcel>, private val unlockKey: String) :
    () -> Unit {

    override fun invoke(): Unit =
        if (!ActivityStack.isAlive(activity)) {
            Unit
        } else {
            EventTracker.sendEvent("private_unlock", "unlock_toast_click$unlockMode")

            // Restored media use a fixed key. Otherwise the key is the lower-cased parent folder
            // of the first item. first() needs a non-empty list, which showUnlockToast ensures by
            // returning early when there is no first item.
            if (unlockOption == UnlockOption.UNLOCKED_FOLDER) {
                PrivateFolderManager.recycleFile
                FileWriter.write(false, "config_show_unlocked_new")
            } else {
                val parentPath = infos.first().originalPath.getParentPath()
                PrivateFolderManager.recycleFile
                FileWriter.write(false, parentPath.lowercase(Locale.getDefault()))
            }

            AppHelpers.logAnalyticsParam(AppHolder.app, "private_unlock_toast", "action", "toast_click")
            AppHelpers.logAnalyticsParam(AppHolder.app, "private_unlock_toast", "action", "toast_click_ok")
            // Finishing these five screen types before starting the list leaves the new list above
            // whatever remains of the stack.
            ActivityStack.finishActivities(MediaListActivity::class.java)
            ActivityStack.finishActivities(ViewPagerActivity::class.java)
            ActivityStack.finishActivities(PrivateFolderActivity::class.java)
            ActivityStack.finishActivities(PrivateMediaListActivity::class.java)
            ActivityStack.finishActivities(PinCodeActivity::class.java)
            // The ParentPathMediaQuery built from the mode suffix is cast to the (MediaListParams)
            // -> Unit type that start accepts. It must implement that function type, or the cast
            // throws.
            MediaListActivity.start(
                activity, unlockKey, 1015, ParentPathMediaQuery(unlockMode, 2) as (MediaListParams) -> Unit
            )
            val application = activity.applicationContext
            // The task gets the application context rather than the activity, so it does not keep
            // the finished screen alive.
            MediaRepository.sharedPool.execute(MultiTaskRunnable(application, 17))
            Unit
        }
}
