package gallery.hidepictures.photovault.lockgallery.dialogs.edit

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.actions.ClickDispatcher2
import app.dispatch4.LambdaDispatcher
import app.editor.callbacks.DispatchingClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditQuestionBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import kotlinx.coroutines.launch

/**
 * The editor's exit question. It first asks what was wrong with the edit ([ViewType.EDIT_PROBLEMS]);
 * the "no" answer turns it into the feature question ([ViewType.OTHER_FEATURES]), and picking
 * "cannot find what you need" there opens the page where the wanted feature is typed
 * ([ViewType.WANT_FEATURES]). Submitting logs the answers and may send a feedback mail; a dismiss
 * that was not a submit is logged as a close. [onDismissCallback] gets true when the dialog
 * closes without leading anywhere.
 */
class EditQuestionDialog(
    context: Context,
    @JvmField val onDismissCallback: (Boolean) -> Unit
) : BaseDialog2(context, canceledOnTouchOutside = false, isNavigationBarDarkGray = true) {

    enum class ViewType { EDIT_PROBLEMS, OTHER_FEATURES, WANT_FEATURES }

    /** The page shown now. */
    @JvmField
    var viewType = ViewType.EDIT_PROBLEMS

    /** Set when the answer is submitted, so the dismiss that follows is not logged as a close. */
    @JvmField
    var isSubmitting = false

    /** The answers picked on the current page, as the selection holder last sent them. */
    val selectedFeatures = LinkedHashSet<String>()

    /** The text typed on the want-features page. */
    var inputContent = ""

    /** Every feature answer in the order the pages list them; the feedback mail keeps this order. */
    val options: List<String> by lazy {
        EditFeaturesFragment().let { page ->
            (page.pageOneFeatures + page.pageTwoFeatures).map { context.getString(it.first) }
        }
    }

    val binding by lazy { LayoutEditQuestionBinding.inflate(layoutInflater) }

    override fun getViewBinding(): LayoutEditQuestionBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListener(EditDismissListener(this))
        // All three pages report their picks to one holder; the collector below applies them.
        val editHelper = EditSelectionHolder()
        val problemsView = EditDialog(context).also { it.editHelper = editHelper }
        val otherFeaturesView = OtherFeaturesView(context).also { it.editHelper = editHelper }
        val wantFeaturesView = EditSuggestView(context).also {
            it.editHelper = editHelper
            val textHandler = LambdaDispatcher(this, 15)
            it.textListener = { text -> textHandler.invoke(text) }
        }
        viewType = ViewType.EDIT_PROBLEMS
        // Submit stays dimmed and disabled until something is picked.
        binding.questionLabel.isEnabled = false
        binding.questionLabel.alpha = 0.5f
        binding.questionLabel.setOnClickListener(ClickDispatcher2(7, this, otherFeaturesView))
        binding.questionImage1.setOnClickListener(DispatchingClickListener(this, 21))
        binding.questionFrame.removeAllViews()
        binding.questionFrame.addView(problemsView)
        lifecycleScope.launch {
            EditQuestionDialogOnCreateClosure(editHelper, this@EditQuestionDialog, wantFeaturesView, otherFeaturesView)
                .invoke(this)
        }
    }

    companion object {
        const val dialogState = 0
        const val DEFAULT_VALUE = 0
    }
}
