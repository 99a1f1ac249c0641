/*
 * Wraps a fragment-specific action as a no-argument function, so a caller can run it later and get
 * back either a new object or Unit.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import androidx.fragment.app.Fragment
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment

/** Type 0 creates a LockFilesManager for PrivateListFileFragment; any other type shows a toast on SetSecurityQuestionFragment. */
class LazyFragmentAction(val type: Int, val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            // Casting throws ClassCastException when the fragment is not a
            // PrivateListFileFragment, and requireActivity throws if the fragment is detached.
            0 -> return LockFilesManager((fragment as PrivateListFileFragment).requireActivity())
            else -> {
                val securityFragment = fragment as SetSecurityQuestionFragment
                // The string resource is formatted with "50" as its argument.
                val string = securityFragment.requireActivity().getString(2131886993, "50")
                ToastUtils.showToastText(securityFragment.context, string, true, true, false)
                return Unit
            }
        }
    }
}
