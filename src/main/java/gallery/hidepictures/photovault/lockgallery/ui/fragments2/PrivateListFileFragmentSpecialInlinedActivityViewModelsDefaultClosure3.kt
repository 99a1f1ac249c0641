/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive the fragment;
 * throws when the fragment is detached.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PrivateListFileFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
