/*
 * Publishes the current feature selection as a state flow read by the dialog's collector.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit

import kotlinx.coroutines.flow.MutableStateFlow

class FeatureSelectionState {
    val selectionFlow = MutableStateFlow<HashSet<String>>(hashSetOf())

    fun updateSelection(selected: Set<String>) {
        // A fresh copy keeps later changes to the caller's set out of the published value.
        selectionFlow.value = hashSetOf<String>().apply { addAll(selected) }
    }

}
