/*
 * A predicate over paths. Mode 0 accepts paths that StorageUtils.isHidden reports as not hidden.
 * Any other mode accepts only paths exactly equal to an entry of the hidden-folder list, and that
 * list is fetched again on every call.
 */
package gallery.hidepictures.photovault.lockgallery.data

import android.content.Context
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.MediaAdapterEvent

class PathFilter(
    private val context: Context,
    private val mode: Int
) : (String) -> Boolean {
    override fun invoke(path: String): Boolean {
        return when (mode) {
            0 -> !StorageUtils.isHidden(context, path, null)
            else -> {
                val hiddenFolders: MutableList<String> =
                    MediaAdapterEvent.getHiddenFolders(context)
                hiddenFolders.contains(path)
            }
        }
    }
}
