/*
 * Returns the hosting activity's ViewModelStore on each call, for activity-scoped view models.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ContentFragmentSpecialInlinedActivityViewModelsDefaultClosure(
	private val thisActivityViewModels: Fragment
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		// Throws IllegalStateException if the fragment is not attached.
		return thisActivityViewModels.requireActivity().viewModelStore
	}
}
