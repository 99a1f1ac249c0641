/*
 * Looks up the media record for one file path and, on the main dispatcher, asks the activity for
 * access to that path, handing it a ConfirmDialogCallback that carries the record, the style flag
 * and both callbacks. A directory or a path without a record ends the step with nothing shown, and
 * any exception is printed rather than thrown.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

import java.io.File

internal class BottomActionHelperRenameFileClosure2(
    private val oldPath: String,
    private val activity: BaseSimpleActivity,
    private val forceNightStyle: Boolean,
    private val clickEvent: (Boolean) -> Unit,
    private val successCallback: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (File(oldPath).isDirectory) return

            // This database query runs on the caller's dispatcher; only the UI step below switches
            // to Main.
            val oldMedium = MediaDatabase.getMediaDao(activity).findByPath(oldPath)
                ?: return

            withContext(
                Dispatchers.Main
            ) {
                Logger2.log(App.instance, "renameFile")
                val path = oldMedium.path
                activity.requestPathAccess(
                    path,
                    ConfirmDialogCallback(
                        activity,
                        path,
                        forceNightStyle,
                        clickEvent,
                        oldMedium,
                        successCallback,
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
