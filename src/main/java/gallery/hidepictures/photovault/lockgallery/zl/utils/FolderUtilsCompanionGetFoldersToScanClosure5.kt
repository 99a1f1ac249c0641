package gallery.hidepictures.photovault.lockgallery.zl.utils

import android.content.Context

class FolderUtilsCompanionGetFoldersToScanClosure5(
    private val context: Context
) : (String) -> Boolean {

    /**
     * Checks for an exact match against the storage folder list, which is fetched again on every
     * call.
     */
    override fun invoke(it: String): Boolean {
        return FolderUtils.getStorageFolders(context).contains(it)
    }
}
