/*
 * Returns the default ViewModelProvider factory of the fragment's host activity on each call;
 * requireActivity throws when the fragment is detached.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PrivateListFileFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
