package com.lanbetec.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import ads.ActionRunnable
import of.Callback
import functions.FilterPredicate
import com.lanbetec.photoeditor.croprotateperspective.CropView
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import app.dispatch6.TaskRunner
import ui.makeInvisible
import app.util5.FolderFilter
import app.intent.isPathOnOtg

/**
 * One callback covering several unrelated actions. The type selects the branch, and target,
 * secondary and payload must hold the types that branch casts them to, or a ClassCastException is
 * thrown. Type 2 (Moloco's ILRD provider list over its ilrd f_2/provider b_2/d_2 internals) is left
 * out: it copies library internals and nothing passes it.
 */
class PhotoEditorAction(
    private val target: Any?,
    private val type: Int,
    private val secondary: Any?,
    private val payload: Any?
) : Callback {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val view = target as PhotoEditorView
                view.onPreviewPrepared()
                // Type 0 makes the image and the crop view fully transparent before running the
                // fade action, so both start from alpha 0.
                view.imageView.alpha = 0f
                (secondary as CropView).alpha = 0f
                (payload as ViewFadeAction).invoke()
                return Unit
            }
            1 -> {
                val view = target as PhotoEditorView
                view.getIMGView().makeInvisible()
                view.onPreviewPrepared()
                view.imageView.alpha = 0f
                val frameView = secondary as PhotoEditorFrameView
                frameView.alpha = 0f
                // Type 1 also hides the frame view, then gives it the payload bitmap with false as
                // the second argument.
                frameView.updatePreviewBitmap(payload as Bitmap, false)
                return Unit
            }
            else -> {
                val sourceUris = target as ArrayList<String>
                val activity = secondary as BaseStorageAccessActivity
                val callback = payload as FilterPredicate
                // Set for any SD card or OTG path even when no document URI resolves, so the first
                // branch can run with an empty URI list.
                var hasSdCard = false
                try {
                    val tempUris: ArrayList<Uri> = ArrayList()
                    for (src in sourceUris) {
                        if (FolderFilter.isSdCardPath(activity, src) || activity.isPathOnOtg(src)) {
                            val uri = FolderFilter.getDocumentUri(activity, src)
                            if (uri != null) {
                                tempUris.add(uri)
                            }
                            hasSdCard = true
                        }
                    }
                    return if (hasSdCard) {
                        activity.runOnUiThread(ActionRunnable(tempUris, 6, callback, activity))
                    } else {
                        activity.runOnUiThread(TaskRunner(callback, 25))
                    }
                } catch (err: Exception) {
                    err.printStackTrace()
                    // On a failure the callback hears false (ASSUMED: the success paths pass true).
                    return activity.runOnUiThread { callback.invoke(false) }
                }
            }
        }
    }
}
