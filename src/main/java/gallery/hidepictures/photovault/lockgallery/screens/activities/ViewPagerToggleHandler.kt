/*
 * Kind 0 receives a Boolean trash-delete result and passes it to trackTrashDeleteResult. Any other
 * kind handles an ImageView click by hiding the slideshow close layout and stopping the slideshow.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.view.View
import android.widget.ImageView

class ViewPagerToggleHandler(
    val activity: ViewPagerActivity,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any {
        when (kind) {
            0 -> {
                val success = p as Boolean
                val i = ViewPagerActivity.DEFAULT_INDEX
                activity.trackTrashDeleteResult(success)
                return Unit
            }
            else -> {
                val view = p as ImageView
                val i = ViewPagerActivity.DEFAULT_INDEX
                // The close layout is hidden before stopSlideshow runs.
                activity.binding.closeSlideLayout.root.visibility = View.GONE
                activity.stopSlideshow()
                return Unit
            }
        }
    }
}
