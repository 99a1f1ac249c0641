/*
 * Logs the requested page, then posts a jump of the activity's pager to that page without
 * animation.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityImgSelectBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

internal final class ImgSelectInitData3Lambda(private val activity: ImgSelectActivity) : suspend (Int) -> Unit {
    override suspend fun invoke(currentItem: Int) {
        LogUtils.log("currentItem = $currentItem")
        val viewBinding = activity.viewBinding as ActivityImgSelectBinding
        // Posting queues the jump on the view's UI thread, so it runs there whatever thread this
        // suspend call resumes on, and the binding is read again inside the runnable.
        viewBinding.vp.post {
            (activity.viewBinding as ActivityImgSelectBinding).vp.setCurrentItem(currentItem, false)
        }
    }
}
