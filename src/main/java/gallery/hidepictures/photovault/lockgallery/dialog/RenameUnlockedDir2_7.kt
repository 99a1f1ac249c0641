package gallery.hidepictures.photovault.lockgallery.dialog

import android.net.Uri
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.resolveConflicts

/**
 * Delegates to resolveConflicts; callers treat a false first value as failure.
 */
internal suspend fun RenameItemDialog.resolvePathConflicts(rootPaths: ArrayList<String>, mediaUriPaths: ArrayList<String>): Pair<Boolean, Uri?> {
    return resolveConflicts(activity, rootPaths, mediaUriPaths)
}
