/*
 * Drives a chain of folder permission requests: each time the user returns from picking a folder,
 * the Uri is matched against the selection list, the matched item is marked granted, and the next
 * ungranted item is requested through the activity with the same onResult. onResult gets true once
 * every item has permission, and false on a refused pick, an unmatched folder or an unresolvable
 * path.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import android.net.Uri
import app.files.fileExists
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.files.model.DebugItem
import np.NPFog

class SelectionHandler(
    val selectionItems: ArrayList<DebugItem>,
    val onResult: (Boolean, Uri?) -> Unit,
    val activity: BaseActivity,
    val resolverHost: BaseActivity
) : Function2<Boolean, Uri?, Unit> {
    override fun invoke(p1: Boolean, p2: Uri?) {
        if (p1) {
            var matchIndex = -1
            var folderMatched = false

            // A null Uri counts as a match without marking any item, so the first ungranted item
            // is asked for again.
            if (p2 != null) {
                val comparePath = StorageUtils.getPathFromUri(resolverHost, p2)
                if (comparePath != null) {
                    if (fileExists(comparePath)) {
                        matchIndex = selectionItems.indexOfFirst { it.folderPath == comparePath }
                        if (matchIndex != -1) {
                            folderMatched = true
                        } else {
                            ToastUtils.showToast(activity, activity.getString(NPFog.d(2126241406)), 1, true, false, true, 48, false, 0, 200)
                        }
                    }
                }
            } else {
                folderMatched = true
            }

            // A path that is null or does not exist leaves folderMatched false and ends the chain
            // with false, without the toast.
            if (matchIndex == -1 || matchIndex >= selectionItems.size) {
                if (!folderMatched) {
                    onResult(false, p2)
                    return
                }
            } else if (folderMatched) {
                selectionItems[matchIndex].hasPermission = true
                selectionItems[matchIndex].currentRequest = false
            }

            // Ask for the next folder that still lacks permission
            val nextIndex = selectionItems.indexOfFirst { !it.hasPermission }
            if (nextIndex == -1) {
                onResult(true, p2)
            } else if (nextIndex < selectionItems.size) {
                selectionItems[nextIndex].currentRequest = true
                activity.requestUriPermission(resolverHost, selectionItems, nextIndex, onResult)
            }
        } else {
            onResult(false, p2)
        }
    }
}
