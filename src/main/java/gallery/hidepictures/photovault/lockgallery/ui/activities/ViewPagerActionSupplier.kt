/*
 * Bundles several ViewPagerActivity actions into one no-argument function chosen by type. Type 0
 * deletes the current file according to the recycle-bin setting. Type 1 records a trash delete,
 * removes the medium's stored folder name, deletes immediately and posts a folder refresh. Type 2
 * builds a FileMoveObserver, and any other value inflates a new ActivityMediumBinding. Types 0 and
 * 1 return Unit, so callers must cast the result to match the type they passed.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import app.deferred.getPreferences
import app.favorite.FolderRefreshEvent
import gallery.hidepictures.photovault.lockgallery.biz.FileMoveObserver
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediumBinding
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import org.greenrobot.eventbus.EventBus

class ViewPagerActionSupplier(
    private val activity: ViewPagerActivity,
    private val type: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                activity.getPreferences().prefs.edit().putBoolean("temp_skip_delete_confirmation", false).apply()
                // Passes true, meaning delete immediately, exactly when the recycle bin is not in
                // use.
                val deleteImmediatelyBasic = !activity.getPreferences().isUseRecycleBin()
                activity.deleteCurrentFile(deleteImmediatelyBasic,false)

            }

            1 -> {
                activity.trackTrashDeleteResult(true)
                val currentMedium = activity.getCurrentMedium()
                if (currentMedium != null) {
                    val folderNames = activity.folderNames
                    // Persists in the background only when an entry was actually removed.
                    if (folderNames.containsKey(currentMedium.id)) {
                        folderNames.remove(currentMedium.id)
                        PrivateFolderManager.persistFolderNamesInBackground(folderNames)
                    }
                }
                // Always deletes immediately, whatever the recycle-bin setting is.
                activity.deleteCurrentFile(true,false)

                // Posted even when there is no current medium, in which case the path list holds
                // an empty string; folderId is always -1.
                EventBus.getDefault().post(FolderRefreshEvent(
                    folderId = -1L,
                    externalPaths = listOf(currentMedium?.path ?: "")
                ))

            }

            2 -> {
                return FileMoveObserver(activity)

            }

            else -> {
                return ActivityMediumBinding.inflate(activity.getLayoutInflater())

            }
        }
        return Unit
    }
}
