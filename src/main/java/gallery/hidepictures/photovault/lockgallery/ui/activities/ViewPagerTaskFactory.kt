/*
 * Runs one of three tasks chosen by kind. Kind 0 removes the activity's systemUiListener from the
 * shared ThreadUtils handler, dismisses any progress dialog, then checks storage. Kind 1 runs the
 * activity's pending action. Any other kind inflates the welcome layout binding. Each kind casts
 * owner to a specific activity type, and that cast throws if owner is another type.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityWelcomeBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import of.Callback

class ViewPagerTaskFactory(
    val owner: BaseStorageAccessActivity,
    val kind: Int
) : Callback {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val i = ViewPagerActivity.defaultIndex
                val activity = owner as ViewPagerActivity
                ThreadUtils.handler.removeCallbacks(activity.systemUiListener)
                val progressDialog = activity.progressDialog
                if (progressDialog != null) {
                    progressDialog.dismiss()
                }
                activity.checkStorageAndShowActions()
                Unit
            }

            1 -> {
                val i = ViewPagerActivity.defaultIndex
                (owner as ViewPagerActivity).runPendingAction()
                Unit
            }

            else -> {
                val l = WelcomeActivity.INITIAL_FLAG
                // Only this kind returns a real value. The binding is inflated without a parent
                // view.
                ActivityWelcomeBinding.inflate((owner as WelcomeActivity).getLayoutInflater())
            }
        }
    }
}
