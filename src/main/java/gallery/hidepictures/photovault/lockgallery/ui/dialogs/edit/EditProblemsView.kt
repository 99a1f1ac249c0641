/*
 * Three toggleable problem rows, each keeping its selection on the row and on its icon together.
 * After any toggle, the selected icons are turned into a set of resource strings and passed to
 * editHelper.updateSelection. Clicks on problemItem3, problemItem1 and problemItem2 call
 * toggleOptionOne, toggleOptionThree and toggleOptionTwo respectively.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditProblemsBinding

class EditProblemsView(context: Context) : FrameLayout(context) {

    var editHelper: FeatureSelectionState? = null
    private val binding: LayoutEditProblemsBinding by lazy {
        LayoutEditProblemsBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    init {
        binding.problemItem3.setOnClickListener {
            toggleOptionOne()
        }

        binding.problemItem1.setOnClickListener {
            toggleOptionThree()
        }

        binding.problemItem2.setOnClickListener {
            toggleOptionTwo()
        }
    }

    /**
     * Flips the row first and then copies its new state to the icon, because
     * notifySelectionChanged reads the icons, not the rows.
     */
    fun toggleOptionOne() {
        binding.problemItem3.isSelected = !binding.problemItem3.isSelected
        binding.problemIcon3.isSelected = binding.problemItem3.isSelected
        notifySelectionChanged()
    }

    fun toggleOptionTwo() {
        binding.problemItem2.isSelected = !binding.problemItem2.isSelected
        binding.problemIcon2.isSelected = binding.problemItem2.isSelected
        notifySelectionChanged()
    }

    private fun toggleOptionThree() {
        binding.problemItem1.isSelected = !binding.problemItem1.isSelected
        binding.problemIcon1.isSelected = binding.problemItem1.isSelected
        notifySelectionChanged()
    }

    /**
     * Builds a fresh set on every call, so the helper gets the full current selection rather than
     * a change. With nothing selected it gets an empty set, and nothing is sent when editHelper is
     * null.
     */
    private fun notifySelectionChanged() {
        val selected = mutableSetOf<String>()
        if (binding.problemIcon3.isSelected) selected.add(context.getString(2131887231))
        if (binding.problemIcon1.isSelected) selected.add(context.getString(2131887116))
        if (binding.problemIcon2.isSelected) selected.add(context.getString(2131887492))
        editHelper?.updateSelection(selected)
    }
}
