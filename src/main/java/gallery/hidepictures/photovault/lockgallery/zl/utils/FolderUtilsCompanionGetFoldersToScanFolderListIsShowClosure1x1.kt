/*
 * Records each path's show flag in the shared map; a repeated path overwrites its earlier value.
 */
package gallery.hidepictures.photovault.lockgallery.zl.utils

import java.util.HashMap

class FolderUtilsCompanionGetFoldersToScanFolderListIsShowClosure1x1(
    private val folderNoMediaStatuses: HashMap<String, Boolean>
) : (String, Boolean) -> Unit {
    override fun invoke(path: String, isShow: Boolean) {
        folderNoMediaStatuses[path] = isShow
    }
}
