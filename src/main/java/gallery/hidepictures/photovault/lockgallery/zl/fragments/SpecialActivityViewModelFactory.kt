/*
 * Supplies the host activity's default view-model factory; requireActivity throws when the
 * fragment is not attached.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import androidx.lifecycle.ViewModelProvider

private fun PickerFileFragment.activityViewModelFactory(): ViewModelProvider.Factory {
    return requireActivity().defaultViewModelProviderFactory
}
