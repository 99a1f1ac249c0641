package com.google.android.exoplayer2

import app.callback.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import kotlin.jvm.internal.Ref

/**
 * The UI-thread end of a media file task, picked by `kind`. Kind 2 ends a rename: the progress
 * dialog is closed and the caller is told the rename of the file to `newPath` succeeded.
 */
class MediaTaskRunnable(
    @JvmField val activity: BaseSimpleActivity,
    @JvmField val dialogRef: Ref.ObjectRef<CopyProgressDialog?>,
    @JvmField val callback: FilterPredicate,
    @JvmField val newPath: String,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                // This runs on the UI thread (posted through runOnUiThread), so the dialog is
                // dismissed directly rather than posted again.
                dialogRef.element?.dialog?.dismiss()
                dialogRef.element = null
                callback.invoke(true)
            }
            else -> throw IllegalArgumentException("MediaTaskRunnable: unknown kind $kind")
        }
    }
}
