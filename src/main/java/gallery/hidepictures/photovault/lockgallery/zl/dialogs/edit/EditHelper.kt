package gallery.hidepictures.photovault.lockgallery.zl.dialogs.edit

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Collects what the user picked in the pages of the editor feedback dialog (EditProblemsView,
 * OtherFeaturesView, WantFeaturesView) and publishes it as one set through [selectedFlow], which
 * the dialog observes to enable its submit button and to switch pages.
 */
class EditHelper {

    val selectedFlow = MutableStateFlow<HashSet<String>>(hashSetOf())

    /** A features page reports the full set of checked features. */
    fun onFeaturesChanged(selected: Set<String>) = publish(selected)

    /**
     * A copy is published, so later changes by the caller never alter an emitted value, and a
     * set equal to the current one does not emit again.
     */
    private fun publish(selected: Set<String>) {
        selectedFlow.value = HashSet(selected)
    }
}
