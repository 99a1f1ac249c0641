/*
 * Publishes the selected feature names as a StateFlow; updateSelected stores a fresh HashSet copy.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit

import kotlinx.coroutines.flow.MutableStateFlow

class EditSelectionHolder {
    val selectedFlow =
        MutableStateFlow(hashSetOf<String>())

    fun updateSelected(data: Set<String>) {
        val temp = hashSetOf<String>()
        temp.addAll(data)
        selectedFlow.value = temp
    }
}
