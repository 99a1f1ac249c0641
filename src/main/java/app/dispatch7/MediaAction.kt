package app.dispatch7

import ads.ActionRunnable
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import models.FileDirItem

/**
 * A background step of a file operation that needs the system's leave first, picked by [kind]:
 * - 0 and 5: the items' MediaStore rows are looked up here (off the main thread), then on the
 *   screen's thread the user is asked for write access to them (Android 11+); [callback] gets the
 *   answer, or true at once when MediaStore knows none of the items.
 * - 1: the item's document is deleted through the granted document tree, then its MediaStore row;
 *   [callback] gets true when it is gone and false when the delete fails or throws.
 */
class MediaAction private constructor(
    private val kind: Int,
    private val activity: BaseStorageAccessActivity,
    private val items: List<FileDirItem>,
    private val callback: ((Boolean) -> Any?)?
) : () -> Unit {

    /** Kinds 0 and 5: the write grant for [items]. */
    constructor(items: ArrayList<FileDirItem>, kind: Int, activity: BaseStorageAccessActivity, callback: (Boolean) -> Any?) :
        this(kind, activity, items, callback)

    /** Kind 1: the document delete of [item]. */
    constructor(activity: BaseStorageAccessActivity, kind: Int, item: FileDirItem, callback: ((Boolean) -> Any?)?) :
        this(kind, activity, listOf(item), callback)

    override fun invoke() {
        when (kind) {
            1 -> {
                val path = items[0].path
                try {
                    if (FolderFilter.deleteDocument(activity, path)) {
                        FolderFilter.removeFromMediaStore(activity, path)
                        callback?.invoke(true)
                    } else {
                        callback?.invoke(false)
                    }
                } catch (e: Exception) {
                    callback?.invoke(false)
                }
            }
            else -> {
                val uris = ArrayList(items.mapNotNull { FolderFilter.getMediaUri(activity, it.path) })
                activity.runOnUiThread(ActionRunnable(uris, 6, callback, activity))
            }
        }
    }
}
