/*
 * Shows three fixed problem rows that toggle on tap and reports the checked ones as a set of
 * strings. Each row click flips that row's selected flag, copies it onto its icon, then calls
 * notifySelection, which reads only the icons and sends a fresh set to editHelper.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditProblemsBinding
import np.NPFog

/**
 * Fixed-option editor for predefined edit problems.
 */
class EditDialog(context: Context) : FrameLayout(context) {

    /**
     * Inflated into this view as a child. Because init reads it, inflation happens during
     * construction rather than on some later first use.
     */
    private val viewBinding: LayoutEditProblemsBinding by lazy {
        LayoutEditProblemsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /** Receives the selected options. */
    var editHelper: EditSelectionHolder? = null

    init {
        viewBinding.problemItem3.setOnClickListener { toggleProblemThree() }
        viewBinding.problemItem1.setOnClickListener { toggleProblemOne() }
        viewBinding.problemItem2.setOnClickListener { toggleProblemTwo() }
    }

    /** Passes the currently selected predefined options to [editHelper]. */
    fun notifySelection() {
        // LinkedHashSet keeps insertion order, so the set always lists option three, then one,
        // then two, whatever order they were tapped in. With nothing selected, an empty set is
        // still sent.
        val selectedOptions = LinkedHashSet<String>()
        if (viewBinding.problemIcon3.isSelected) {
            selectedOptions.add(context.getString(NPFog.d(2126240814)))
        }
        if (viewBinding.problemIcon1.isSelected) {
            selectedOptions.add(context.getString(NPFog.d(2126240731)))
        }
        if (viewBinding.problemIcon2.isSelected) {
            selectedOptions.add(context.getString(NPFog.d(2126241074)))
        }
        // With no holder attached, the selection is dropped, not kept for later.
        editHelper?.updateSelected(selectedOptions)
    }

    private fun toggleProblemThree() {
        // The row holds the state, but notifySelection checks the icon, so the icon must be
        // updated before notifying.
        viewBinding.problemItem3.isSelected = !viewBinding.problemItem3.isSelected
        viewBinding.problemIcon3.isSelected = viewBinding.problemItem3.isSelected
        notifySelection()
    }

    private fun toggleProblemOne() {
        viewBinding.problemItem1.isSelected = !viewBinding.problemItem1.isSelected
        viewBinding.problemIcon1.isSelected = viewBinding.problemItem1.isSelected
        notifySelection()
    }

    private fun toggleProblemTwo() {
        viewBinding.problemItem2.isSelected = !viewBinding.problemItem2.isSelected
        viewBinding.problemIcon2.isSelected = viewBinding.problemItem2.isSelected
        notifySelection()
    }
}
