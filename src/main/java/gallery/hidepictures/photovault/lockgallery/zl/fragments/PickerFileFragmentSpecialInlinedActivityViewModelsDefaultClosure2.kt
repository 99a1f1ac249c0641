/*
 * Returns the host activity's default ViewModelProvider.Factory, which pairs with the activity's
 * store so activity-scoped view models are created by the activity's factory.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PickerFileFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment)
    : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
