/*
 * Keeps the question dialog in step with the feature selection by collecting editHelper's
 * selection flow. For each emitted set it copies the set into dialog.selectedFeatures, updates the
 * report label and may swap the frame's content view. The localized "cannot find what you need"
 * text decides the view: picking it in OTHER_FEATURES moves the dialog to WANT_FEATURES, and
 * dropping it in WANT_FEATURES moves it back. Collecting a StateFlow never completes, so invoke
 * suspends until its scope is cancelled.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit

import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class EditQuestionDialogOnCreateClosure(
    private val editHelper: EditSelectionHolder, private val dialog: EditQuestionDialog,
    private val wantFeaturesView: EditSuggestView,
    private val otherFeaturesView: OtherFeaturesView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        editHelper.selectedFlow.collectLatest { set ->
            if (dialog.viewType != EditQuestionDialog.ViewType.WANT_FEATURES) {
                dialog.binding.questionLabel.isEnabled = !set.isNullOrEmpty()
                dialog.binding.questionLabel.alpha = if (!set.isNullOrEmpty()) 1f else 0.5f
            }
            // The old contents are replaced rather than merged, so after each emission
            // selectedFeatures holds exactly that set.
            dialog.selectedFeatures.clear()
            dialog.selectedFeatures.addAll(set)
            if (dialog.viewType == EditQuestionDialog.ViewType.OTHER_FEATURES && set.contains(dialog.context.getString(R.string.cannot_find_what_you_need))) {
                dialog.viewType = EditQuestionDialog.ViewType.WANT_FEATURES
                dialog.binding.questionLabel.isEnabled = false
                dialog.binding.questionLabel.alpha = 0.5f
                dialog.binding.questionLabel.text = dialog.context.getString(R.string.report)
                ViewUtils.hide(dialog.binding.questionImage1)
                ViewUtils.hide(dialog.binding.questionImage2)
                ViewUtils.hide(dialog.binding.questionText)
                ViewUtils.hide(dialog.binding.questionLayer)
                wantFeaturesView.setData(dialog.selectedFeatures)
                // Clearing first keeps a single child in the frame and detaches the other view,
                // since adding a view that still has a parent throws.
                dialog.binding.questionFrame.removeAllViews()
                dialog.binding.questionFrame.addView(wantFeaturesView)
            } else {
                if (dialog.viewType == EditQuestionDialog.ViewType.WANT_FEATURES && !set.contains(
                        dialog.context.getString(
                            R.string.cannot_find_what_you_need
                        )
                    )
                ) {
                    dialog.viewType = EditQuestionDialog.ViewType.OTHER_FEATURES
                    // The label is recomputed here because the check above was skipped while the
                    // dialog was in WANT_FEATURES. For example, leaving with an empty set keeps
                    // the label disabled at 0.5.
                    dialog.binding.questionLabel.isEnabled = !set.isNullOrEmpty()
                    dialog.binding.questionLabel.alpha = if (!set.isNullOrEmpty()) 1f else 0.5f
                    dialog.binding.questionLabel.text = dialog.context.getString(R.string.report)
                    ViewUtils.show(dialog.binding.questionImage1)
                    ViewUtils.show(dialog.binding.questionImage2)
                    ViewUtils.show(dialog.binding.questionText)
                    ViewUtils.show(dialog.binding.questionLayer)
                    otherFeaturesView.setData(dialog.selectedFeatures)
                    dialog.binding.questionFrame.removeAllViews()
                    dialog.binding.questionFrame.addView(otherFeaturesView)
                }
            }
        }
    }
}
