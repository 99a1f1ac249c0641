package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.widget.LinearLayout
import actions.MediumDeleteTask
import app.analytics.AnalyticsConstants
import app.deferred.MediaDatabase
import app.dispatch.ActionTask
import org.greenrobot.eventbus.EventBus
import events.RecycleBinChangedEvent
import gallery.hidepictures.photovault.lockgallery.biz.MoveToBinAction
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SelectDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper
import gallery.hidepictures.photovault.lockgallery.backup.content.PrivateFolderManager

/**
 * Callback shared by three view-pager actions, chosen by kind: 0 is the delete confirmation result
 * (a Boolean), 1 is the restore row click, anything else is the slideshow button click.
 */
class ViewPagerActionHandler(val activity: ViewPagerActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as Boolean
                val debugFullPageEntry = ViewPagerActivity.DEFAULT_INDEX
                // The one-time skip flag is cleared before any branch runs, so it never survives
                // past this confirmation.
                MediaDatabase.getInstance(activity).prefs.edit().putBoolean("temp_skip_delete_confirmation", false).apply()
                // Outside the private folder, or when the result is true, the activity's own
                // delete path handles everything and the steps below never run.
                if (!activity.isPrivate || result) {
                    activity.deleteCurrentMedia(result, false)
                    return
                }
                val medium = activity.currentMedium ?: return
                val removedPath = medium.path
                val pending = activity.hiddenPaths
                // The path is marked pending first so the filter below drops it from the shown
                // list before the background delete has finished.
                pending.add(removedPath)

                val hidden = activity.mediaList.filterTo(ArrayList<ThumbnailItem>()) { it.path !in pending }

                activity.updateMediaList(
                    hidden,
                    false
                )

                val map = activity.pathById
                val name = activity.privateFolderName
                // The delete runs on the shared executor with the same path map that is then
                // saved, so both see the same record set.
                FolderMediaHelper.executor.execute(MediumDeleteTask(medium, 3, map, name))
                PrivateFolderManager.saveRecordsAsync(map)
                EventBus.default.post(RecycleBinChangedEvent(listOf(removedPath)))
                MoveToBinAction(null, activity, true).invoke()
                activity.logVideoDetailEvent("video_detail_detete_ok")
                activity.logPrivateVideoEvent("privideo_detail_detete_ok")
                // The pending mark is removed only after every step is queued; the path stays out
                // of the refreshed list because the filtered copy is already installed.
                pending.remove(removedPath)
                if (activity.isPrivate) {
                    AnalyticsConstants.logPrivateDelete()
                } else {
                    AnalyticsConstants.logDelete()
                }
                Unit
            }
            1 -> {
                val layout = p1 as LinearLayout
                val debugFullPageEntry = ViewPagerActivity.DEFAULT_INDEX
                activity.onRestoreClick()
            }
            else -> {
                val button = p1 as TypeFaceButton
                val debugFullPageEntry = ViewPagerActivity.DEFAULT_INDEX
                activity.stopSlideshow()
                SelectDialog(activity, ActionTask(activity, 22))
            }
        }
    }
}
