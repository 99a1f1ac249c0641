/*
 * Handles two close-slide click targets, selected by type. Type 0 toggles the close button and
 * close image together and launches initCloseSlideView the first time they are shown. Any other
 * type delegates to onRestoreClick. param1 is cast to the view type expected for each branch, so
 * passing the wrong view throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ViewPagerCloseSlideAction(
    private val activity: ViewPagerActivity,
    private val type: Int,
) : (Any) -> Unit {
    override fun invoke(param1: Any) {
        when (type) {
            0 -> {
                val clCloseSlide = param1 as RelativeLayout
                // The close button's visibility alone decides the toggle direction; the image
                // simply follows it.
                if (activity.binding.closeSlideLayout.closeButton.visibility == View.VISIBLE) {
                    activity.binding.closeSlideLayout.closeButton.visibility = View.GONE
                    activity.binding.closeSlideLayout.closeImage.visibility = View.GONE
                } else {
                    activity.binding.closeSlideLayout.closeButton.visibility = View.VISIBLE
                    activity.binding.closeSlideLayout.closeImage.visibility = View.VISIBLE
                    // The flag is set before launching, so later toggles never start
                    // initCloseSlideView again. The coroutine is tied to the activity's
                    // lifecycleScope.
                    if (!activity.isCloseSlideShown) {
                        activity.isCloseSlideShown = true
                        activity.lifecycleScope.launch {
                            activity.initCloseSlideView()
                        }
                    }
                }

            }

            else -> {
                // The cast only enforces the argument type; the text view itself is not used.
                val tvRestore = param1 as AppCompatTextView
                activity.onRestoreClick()

            }
        }
    }
}
