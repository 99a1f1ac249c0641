/*
 * Removes the loading_container view from the activity's window decor view if it is there. Any
 * exception from the lookup, cast or removal is caught and sent to ErrorReporter.logError instead
 * of being thrown.
 */
package com.bramerel.edit.neweditor

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import app.settings.ErrorReporter

class EditorOverlayUtils {
    companion object {
        @JvmStatic
        public fun removeOverlay(activity: BaseStorageAccessActivity) {
            // A missing view gives null and nothing happens, but a view of another class fails the
            // cast and is logged.
            runCatching {
                (activity.window.decorView.findViewById<View>(R.id.loading_container) as FrameLayout?)?.let { layout ->
                    val decorView = activity.window.decorView
                    (decorView as ViewGroup).removeView(layout)
                }
            }.exceptionOrNull()?.let { th ->
                ErrorReporter.logError(th)
            }
        }
    }
}
