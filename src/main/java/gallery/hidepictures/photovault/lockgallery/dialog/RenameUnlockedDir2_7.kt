package gallery.hidepictures.photovault.lockgallery.dialog

import android.net.Uri
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks for access to the paths through checkAndRequestPermissions; callers treat a false first
 * value as failure.
 */
internal suspend fun RenameItemDialog.resolvePathConflicts(rootPaths: ArrayList<String>, mediaUriPaths: ArrayList<String>): Pair<Boolean, Uri?> {
    return suspendCancellableCoroutine { cont ->
        activity.checkAndRequestPermissions(rootPaths, mediaUriPaths, "") { granted, uri ->
            if (cont.isActive) cont.resume(Pair(granted, uri)) { _ -> }
        }
    }
}
