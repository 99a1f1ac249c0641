/*
 * Runs one of three actions chosen by kind, reading callback, owner and extra as different types
 * in each branch. Kind 0 hides the editor image and a cutout view, then invokes the callback in
 * extra. Kind 1 removes a perspective view from the editor and shows the overlay again. Any other
 * kind collects content uris for a media list and requests write access for them, passing the
 * outcome to the optional action in extra.
 */
package com.lanbetec.photoeditor.view

import android.net.Uri
import android.view.KeyEvent
import app.cutout.PhotoCutoutView
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium as MediaItem
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.RecycleBinDeleteAction
import app.intent.StorageUtils
import android.view.View as OverlayView
import app.view.MediaScanTask

class ShareTask(
    val kind: Int,
    val callback: KeyEvent.Callback?,
    val owner: Any?,
    val extra: Any?,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                (owner as PhotoEditorView).imageView.alpha = 0f
                (callback as PhotoCutoutView).alpha = 0f
                (extra as () -> Any?).invoke()
            }
            1 -> {
                (owner as PhotoEditorView).removeView(callback as PerspectiveBitmapView)
                (extra as OverlayView).alpha = 1f
            }
            else -> {
                val list = owner as ArrayList<MediaItem>
                val activity = callback as BaseActivity
                // action may be null, in which case the grant result is dropped.
                val action = extra as RecycleBinDeleteAction?
                    try {
                        val uriList = ArrayList<Uri>()
                        // Paths with no uri are left out, so uriList can be shorter than the media
                        // list or even empty.
                        list.forEach { item ->
                            StorageUtils.getUri(activity, item.path)
                                ?.let { uriList.add(it) }
                        }
                        // The result is posted to the UI thread because this branch may run off
                        // it.
                        // The write request for the uris (N_2 kind 5): action gets true at once when
                        // access is already granted, or the result comes back under code 1012.
                        activity.runOnUiThread(
                            androidx.media3.exoplayer.N_2(
                                uriList,
                                { granted: Boolean, _: Uri? -> action?.invoke(granted) },
                                null,
                                activity, 5
                            )
                        )
                    } catch (e: Exception) {
                        // On failure the stack trace is printed, and the same action is handed to
                        // a fallback runnable on the UI thread.
                        e.printStackTrace()
                        // 异常处理
                        activity.runOnUiThread(MediaScanTask(action,
                                18
                            ))
                    }

            }
        }
        return Unit
    }

}
