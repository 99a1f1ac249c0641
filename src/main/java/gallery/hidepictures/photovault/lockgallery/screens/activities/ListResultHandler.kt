/*
 * Passes a loaded media list to the pager activity, with flag as isFirstOpen, but drops it while
 * the activity is fullscreen. A result that is not an ArrayList throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import java.util.ArrayList

public class ListResultHandler(
    @JvmField val activity: ViewPagerActivity,
    @JvmField val flag: Boolean,
) : Function1<Any?, Any> {
    public override fun invoke(result: Any?): Any {
        val list = result as ArrayList<*>
        list.let {
            if (!activity.isFullscreen) {
                activity.handleGotMedia(it, isFirstOpen = flag)
            }
        }
        return Unit
    }
}
