/*
 * Handles three view events of a ViewPagerActivity, picked by kind: a LinearLayout click starts a
 * restore, an ImageView click hides the close-slide layout and stops the slideshow, and a Boolean
 * true shows the bottom actions.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

class ViewPagerViewCallback(
    val activity: ViewPagerActivity,
    val kind: Int
) : (Any?) -> Any {

    /**
     * The argument is cast to the type its kind expects, and Unit is always returned.
     */
    override fun invoke(panelText: Any?): Any {
        when (kind) {
            0 -> {
                val view = panelText as LinearLayout
                // GUESS: the twin ViewPagerActionHandler's LinearLayout click (kind 3) is onRestoreClick.
                activity.onRestoreClick()
            }

            1 -> {
                val view = panelText as ImageView
                activity.binding.closeSlideLayout.root.visibility = View.GONE
                activity.stopSlideshow()
            }

            else -> {
                val visor = panelText as Boolean
                // False leaves the bottom actions as they are.
                if (visor) activity.showBottomActions()
            }
        }

        return Unit
    }

}
