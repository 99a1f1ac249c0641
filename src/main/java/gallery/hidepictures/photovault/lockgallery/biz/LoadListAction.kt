/*
 * Runs as a Callback. It reads the record DAO's names that match the folder item's path on the
 * calling thread. It then posts a ShowDialogRunnable with that list, the folder, the item, the
 * name and both callbacks to the activity's UI thread, and returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.callback.Callback
import app.callback.FilterPredicate
import app.dispatch7.AppDatabases
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.io.File

class LoadListAction(
    private val activity: BaseSimpleActivity,
    private val item: FolderItem,
    private val folder: File,
    private val name: String,
    private val callback: FilterPredicate,
    private val onDone: Callback
) : Callback {
    override fun invoke(): Any {
        val dao = AppDatabases.getRecordDao(activity)
        val toBitmapConfig = dao.getNamesLike(item.path) as ArrayList<String>

        activity.runOnUiThread(
            ShowDialogRunnable(activity, folder, toBitmapConfig, item, name, callback, onDone)
        )
        return Unit
    }
}
