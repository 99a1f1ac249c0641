package app.ui

import android.app.Activity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity

/** Activity-level steps that list fragments ask of the screen that holds them. */
object ActivityUtils {

    /**
     * Tells the home screen that a bottom action on one of its pages ended (select mode closes and
     * the albums are read again); another host has nothing to refresh.
     */
    @JvmStatic
    fun onActionFinished(activity: Activity) {
        (activity as? MainActivity)?.onActionFinished()
    }
}
