/*
 * Returns the host activity's ViewModelStore, so view models are scoped to the activity;
 * requireActivity throws if the fragment is not attached.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PickerFileFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment)
    : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
