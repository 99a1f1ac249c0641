/*
 * Predicate that is true when a path is in FolderUtils.getStorageFolders for the held context,
 * fetching that list on every call.
 */
package gallery.hidepictures.photovault.lockgallery.zl.utils

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.core.utils.FolderUtils

class FolderUtilsCompanionGetFoldersToScanClosure5(
    private val context: Context
) : (String) -> Boolean {

    override fun invoke(it: String): Boolean {
        return FolderUtils.getStorageFolders(context).contains(it)
    }
}
