/*
 * Returns the hosting activity's default view model factory on each call, for use with the
 * activity's store.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ContentFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
	private val thisActivityViewModels: Fragment
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		// Requires an attached fragment.
		return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
	}
}
