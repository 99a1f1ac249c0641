/*
 * Runs one of three deferred MainActivity jobs picked by kind: showing the back ad through the
 * home dialog helper, reloading the content, or showing a one-time snackbar hint that files can be
 * added.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.MainActivityCallback
import android.view.View
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import app.util3.ActivityStack

/**
 * Task run for MainActivity.
 * kind 0: show back ad; kind 1: reload the content; any other kind: show the add-files hint.
 */
class MainDelayedTask(
    val activity: MainActivity,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (activity.homeDialogHelper.value).showBackAd(MainActivityCallback(activity, 0)::invoke)
            }
            1 -> {
                activity.prepareReload()
                MainActivity.refreshData(activity, false, false, 27)
            }
            else -> {
                // The hint needs a live activity and a raised showListEmptyHint flag. The flag is
                // cleared before showing, so later runs of this task show nothing.
                if (ActivityStack.isAlive(activity) && activity.showListEmptyHint) {
                    activity.showListEmptyHint = false
                    val snackView = activity.window.decorView.findViewById<View>(R.id.snack_bar)
                    // An existing snack_bar view in the window is reused; otherwise a new
                    // SnackView is made.
                    val view = if (snackView != null) {
                        snackView as SnackView
                    } else {
                        SnackView(activity)
                    }
                    // The toolbar's measured height goes to show, with a 3000 ms duration and a
                    // MainActivityAction as the click action.
                    val measuredHeight =
                        (activity.requireViewBinding() as ActivityMainBinding).toolbar.measuredHeight
                    view.show(
                        activity,
                        activity.getString(R.string.press_add_to_hide_files),
                        measuredHeight,
                        3000L,
                        MainActivityAction(activity, 1) as () -> Unit
                    )
                }
            }
        }
    }
}
