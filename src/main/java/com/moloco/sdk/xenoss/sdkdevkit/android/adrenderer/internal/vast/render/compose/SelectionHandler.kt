/*
 * Processes the answer to one folder-access request for a list of file items. It marks the
 * matching item selected, then asks for access to the next unselected item until none remain. A
 * null URI is accepted without marking anything. A URI whose real path is null, missing on disk or
 * not in the list ends the chain with callback(false, uri).
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.net.Uri
import app.callbacks.TaggedDispatcher
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import model.FileItem
import app.util5.FolderFilter
import util.showToastFull
import java.util.ArrayList

class SelectionHandler(
    private val items: ArrayList<FileItem>,
    private val callback: (Boolean, Uri?) -> Unit,
    private val activity: BaseStorageAccessActivity,
    private val other: BaseStorageAccessActivity
) : (Boolean, Uri?) -> Unit {

    override fun invoke(uriValid: Boolean, selectedUri: Uri?) {
        if (uriValid) {
            var idx = -1
            var pathIsValid = false
            if (selectedUri != null) {
                val path = FolderFilter.getRealPathFromUri(other, selectedUri)
                if (path != null && TaggedDispatcher.fileExists(path)) {
                    // Items are matched by exact path equality; if several items share a path, the
                    // first one is used.
                    idx = (0 until items.size).firstOrNull { i ->
                        items[i].path == path
                    } ?: -1
                    if (idx != -1) {
                        pathIsValid = true
                    } else {
                        // Path is not among the requested items
                        val str = activity.getString(
                            2131887815
                        )
                        activity.showToastFull(
                            str,
                            1,
                            true,
                            false,
                            true,
                            48,
                            false,
                            0,
                            200
                        )
                    }
                }
            } else {
                pathIsValid = true
            }

            // This branch is reached with idx -1 either after a null URI, which continues, or
            // after a failed path check, which reports failure and stops.
            if (idx >= items.size || idx == -1) {
                if (!pathIsValid) return callback.invoke(false, selectedUri)
            } else {
                if (pathIsValid) {
                    items[idx].selected = true
                    items[idx].pending = false
                }
            }
            // Example: with items [A selected, B, C] and a URI for B, B is marked, C is found at
            // index 2, set pending and requested; once all items are selected, callback(true, uri)
            // ends the chain.
            val nextUnselected = (0 until items.size).firstOrNull { i ->
                !items[i].selected
            } ?: -1
            when {
                nextUnselected == -1 -> callback.invoke(true, selectedUri)
                nextUnselected < items.size -> {
                    items[nextUnselected].pending = true
                    activity.requestFolderUriAccess(
                        other,
                        items,
                        nextUnselected,
                        callback
                    )
                }
            }
        } else {
            // A rejected request stops at once and leaves every item unchanged.
            callback.invoke(false, selectedUri)
        }
    }
}
