/*
 * Gives the host activity's view-model store, so view models stored there are shared with the
 * activity.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import androidx.lifecycle.ViewModelStore

private fun PickerFileFragment.activityViewModelStore(): ViewModelStore = requireActivity().viewModelStore
