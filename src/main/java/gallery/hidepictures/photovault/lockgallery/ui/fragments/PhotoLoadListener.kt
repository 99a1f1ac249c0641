/*
 * Listens to a Glide load for a PhotoFragment. A failure retries once with photoPath or else marks
 * the path broken. Success updates the image controller, may start autoplay and unmarks the path.
 * Both callbacks return false, so Glide still delivers the result to its target.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import extensions.hideLoading
import extensions.showLoading
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import crash.CrashReporter

class PhotoLoadListener(val photoFragment: PhotoFragment) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        photoFragment.apply {
            // A retry happens only when medium.path differs from photoPath. Because the path is
            // then set equal, a second failure falls to the broken branch instead of looping.
            if (medium!!.path != photoPath) {
                medium!!.path = photoPath
                reloadPhoto()
            } else {
                BrokenFileHelper.brokenPaths.add(medium!!.path)
                binding.loadingView.hideLoading()
            }

            e?.let {
                CrashReporter.getInstance().recordException(e)
            }

        }
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        photoFragment.apply {
            // The controller and autoplay updates are skipped when the activity is gone, but
            // hiding the loader and clearing the broken mark below run regardless.
            if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing) {
                binding.imageView.controller.hiddenListener.isRawOrRotated = medium!!.isRaw() || rotation != 0
                if (autoPlay && !isPlaying) {
                    startAutoPlay()
                }
            }
        }
        photoFragment.binding.loadingView.hideLoading()
        BrokenFileHelper.brokenPaths.remove(photoFragment.medium!!.path)
        return false
    }
}
