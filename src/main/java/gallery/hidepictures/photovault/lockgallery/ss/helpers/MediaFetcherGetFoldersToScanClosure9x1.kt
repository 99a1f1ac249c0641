/*
 * Stores each Boolean in the shared map under its path, and a later call with the same path
 * overwrites it.
 */
package gallery.hidepictures.photovault.lockgallery.ss.helpers

import java.util.HashMap

internal class MediaFetcherGetFoldersToScanClosure9x1(private val folderNoMediaStatuses: HashMap<String, Boolean>) :
    (String, Boolean) -> Unit {
    override fun invoke(path: String, neededResult: Boolean) {
        folderNoMediaStatuses[path] = neededResult
    }
}
