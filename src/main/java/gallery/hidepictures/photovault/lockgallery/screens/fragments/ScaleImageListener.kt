/*
 * Callbacks from a SubsamplingScaleImageView on a PhotoFragment page. One sets the view's
 * background. An error sets the controller's C.h flag, marks the image not ready and hides the
 * view. A rotation adds to the fragment's angle, applies it through updateRotation and refreshes
 * the options menu.
 */
package gallery.hidepictures.photovault.lockgallery.screens.fragments

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import ui.helpers.hide
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.player.DispatchFunction
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity as ZLBaseActivity

class ScaleImageListener(

    val imageView: SubsamplingScaleImageView,
    val fragment: PhotoFragment

) : SubsamplingScaleImageView.d_2{

    override fun b() {
        imageView.setBackgroundResource(R.color.ssiv_background)
    }

    override fun c(e: Exception) {
        fragment.binding.gestureView.controller.C.h = true
        fragment.isImageReady = false
        imageView.hide()
    }

    override fun a(newDegrees: Int) {
        with(fragment){
            // The angle wraps at a full turn; for example, 270 plus 180 gives 450, which is stored
            // as 90.
            rotation = (rotation + newDegrees) % 360
            updateRotation()
            activity?.invalidateOptionsMenu()

            // Path access is requested only when the host is a ZLBaseActivity and both medium and
            // its path are non-null.
            if (activity is ZLBaseActivity) {
                medium?.let { m ->
                    m.path?.let { path ->
                        (activity as ZLBaseActivity).requestPathAccess(
                            path,
                            DispatchFunction(1)
                        )
                    }
                }
            }

        }
    }
}
