/*
 * Keeps the edit dialog in step with the feature selection: every set published by the state flow
 * is copied into the dialog, drives the action button, and can swap the page shown in the dialog's
 * container. The label string for "other features" acts as the switch: selecting it on the
 * OTHER_FEATURES page moves to WANT_FEATURES and hides the header views, and deselecting it there
 * moves back.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit.EditQuestionDialog.ViewType
import kotlinx.coroutines.flow.collectLatest
import app.util5.ViewUtils

/**
 * A StateFlow never completes, so this suspends until its coroutine is cancelled and should run in
 * a scope tied to the dialog's lifetime.
 */
suspend fun collectFeatureSelection(
    editHelper: FeatureSelectionState,
    dialog: EditQuestionDialog,
    wantFeaturesView: EditSuggestView,
    otherFeaturesView: EditOtherFeaturesView
) {
    editHelper.selectionFlow.collectLatest { selectedItems:HashSet<String> ->
        if (dialog.viewType != ViewType.WANT_FEATURES) {
            dialog.binding().btnAction.isEnabled = selectedItems.isEmpty().not()
            dialog.binding().btnAction.alpha = if (selectedItems.isEmpty().not()) 1f else 0.5f
        }

        // The dialog's set is replaced wholesale so that setData below receives the latest
        // selection.
        dialog.selectedItems.clear()
        dialog.selectedItems.addAll(selectedItems)

        if (dialog.viewType == ViewType.OTHER_FEATURES && selectedItems.contains(dialog.context.getString(
                R.string.edit_what_other_features))) {
            dialog.viewType = ViewType.WANT_FEATURES
            // Entering WANT_FEATURES always starts with a disabled button, whatever is selected.
            dialog.binding().btnAction.isEnabled = false
            dialog.binding().btnAction.alpha = 0.5f
            dialog.binding().btnAction.text = dialog.context.getString(R.string.edit_send)
            ViewUtils.hide(dialog.binding().ivClose)
            ViewUtils.hide(dialog.binding().ivPic)
            ViewUtils.hide(dialog.binding().tvQuestion)
            ViewUtils.hide(dialog.binding().bgLayer)
            wantFeaturesView.setData(dialog.selectedItems)
            dialog.binding().container.removeAllViews()
            dialog.binding().container.addView(wantFeaturesView)
        } else if (dialog.viewType == ViewType.WANT_FEATURES && !selectedItems.contains(dialog.context.getString(
                R.string.edit_what_other_features))) {
            dialog.viewType = ViewType.OTHER_FEATURES
            // Going back re-derives the button state from the current selection instead of keeping
            // it disabled.
            dialog.binding().btnAction.isEnabled = selectedItems.isEmpty().not()
            dialog.binding().btnAction.alpha = if (selectedItems.isEmpty()) 0.5f else 1f
            dialog.binding().btnAction.text = dialog.context.getString(R.string.edit_send)
            ViewUtils.show(dialog.binding().ivClose)
            ViewUtils.show(dialog.binding().ivPic)
            ViewUtils.show(dialog.binding().tvQuestion)
            ViewUtils.show(dialog.binding().bgLayer)
            otherFeaturesView.setData(dialog.selectedItems)
            dialog.binding().container.removeAllViews()
            dialog.binding().container.addView(otherFeaturesView)
        }
    }
}
