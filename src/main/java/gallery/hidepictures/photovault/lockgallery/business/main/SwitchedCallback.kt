package gallery.hidepictures.photovault.lockgallery.business.main

import dialogs.LoadingDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityAction
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import tasks.BackgroundRunner

/**
 * Two callbacks sharing one class: [kind] 0 forwards the flag to the listener in [second]
 * when the ad type matches [first]; any other [kind] runs a background action on the
 * viewer activity in [first] for the medium in [second] when the flag is set.
 */
class SwitchedCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a non-null Boolean for every kind, or this cast throws.
        val flag = p1 as Boolean
        when (kind) {
            0 -> {
                val type = p2 as AdShowType
                // type is non-null, so a null first never matches.
                if (type == first as AdShowType?) {
                    @Suppress("UNCHECKED_CAST")
                    (second as ((Boolean) -> Any?)?)?.invoke(flag)
                }
            }
            else -> {
                if (flag) {
                    val activity = first as ViewPagerActivity
                    // The dialog is created once and reused on later calls.
                    if (activity.loadingDialog == null) {
                        activity.loadingDialog = LoadingDialog(activity, true)
                    }
                    BackgroundRunner.run(ViewPagerActivityAction(activity, second as Medium?, 0))
                }
            }
        }
        // Always Unit, whatever the listener returns.
        return Unit
    }
}
