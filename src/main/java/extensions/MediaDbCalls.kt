package extensions

import android.app.Activity
import app.dispatch7.moveOrCopyOne as utilMoveOrCopyOne
import app.dispatch7.postAction as utilPostAction

/** The helpers of MediaDb.kt in the (activity, ...) form some callers use. */

/** Runs [action] on the main thread of [activity]; its result is not used. */
fun postAction(activity: Activity, action: () -> Any?) = activity.utilPostAction { action() }

/** Copies ([copy]) or moves one file or folder; [callback] gets whether it worked. */
fun moveOrCopyOne(
    activity: gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity,
    fileDirItem: gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem,
    copy: Boolean,
    alsoDir: Boolean,
    callback: ((Boolean) -> Unit)?
) = activity.utilMoveOrCopyOne(fileDirItem, copy, alsoDir, callback)
