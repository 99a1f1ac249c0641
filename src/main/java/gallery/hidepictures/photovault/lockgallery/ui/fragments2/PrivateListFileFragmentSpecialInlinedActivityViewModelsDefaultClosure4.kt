/*
 * Returns the default ViewModelProvider factory of the fragment's host activity at each
 * invocation; requireActivity throws when the fragment is detached.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PrivateListFileFragmentSpecialInlinedActivityViewModelsDefaultClosure4(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
