/*
 * Handles the result of a PhotoFragment image load. On success it hides the error view and removes
 * the path from the broken set; while the activity is alive it also sets the gesture controller's
 * C.h flag for raw or rotated media and may start pending playback. On failure it retries once
 * with the original path, and only then marks the path broken.
 */
package gallery.hidepictures.photovault.lockgallery.screens.fragments

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import ui.helpers.hide
import extensions.show
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import crash.CrashReporter
import V3.e_2
import com.bumptech.glide.request.target.Target as h_2
class MediumLoadListener(
    val fragment: PhotoFragment
) : e_2<Drawable> {

    override fun b(
        resource: Drawable?,
        model: Any,
        target: h_2<Drawable>?,
        dataSource: DataSource
    ): Boolean {
        val pagerHost = fragment.pagerHost
        // The gesture and playback updates are skipped when the activity is destroyed or
        // finishing. The two lines after this block run in every case.
        if (fragment.activity != null && !fragment.activity!!.isDestroyed && !fragment.activity!!.isFinishing) {
            fragment.binding.gestureView.controller.C.h =
                fragment.medium!!.isRaw() || fragment.rotation != 0
            if (fragment.pendingPlay && !fragment.isImageReady) {
                fragment.startPlayback()
            }
        }
        fragment.binding.loadErrorView.hide()
        BrokenFileHelper.brokenPaths.remove(fragment.medium!!.path)
        return false
    }

    override fun h(
        e: GlideException?,
        model: Any?,
        target: h_2<Drawable>
    ): Boolean {
        val pagerHost = fragment.pagerHost

        // If the path was switched, originalPath is restored and the image is reloaded. If that
        // reload also fails, the paths are equal and the else branch runs, so the retry happens
        // only once.
        if (fragment.medium!!.path != fragment.originalPath) {
            fragment.medium!!.path = fragment.originalPath
            fragment.loadImage()
        } else {
            BrokenFileHelper.brokenPaths.add(fragment.medium!!.path)

                fragment.binding.loadErrorView.show()
        }
        if (e != null) {
            CrashReporter.getInstance().recordException(e)
        }
        return false
    }
}
