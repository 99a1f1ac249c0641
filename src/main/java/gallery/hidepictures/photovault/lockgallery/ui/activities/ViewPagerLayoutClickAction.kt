/*
 * Click action that ignores the tapped layout and calls the activity's onDeleteClick.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.widget.LinearLayout

class ViewPagerLayoutClickAction(private val activity: ViewPagerActivity) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        activity.onDeleteClick()
    }
}
