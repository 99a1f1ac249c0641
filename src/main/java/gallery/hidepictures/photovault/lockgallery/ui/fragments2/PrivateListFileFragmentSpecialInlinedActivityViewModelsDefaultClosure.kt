/*
 * Returns the ViewModelStore of the fragment's host activity on each call; requireActivity throws
 * if the fragment is detached then.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PrivateListFileFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
