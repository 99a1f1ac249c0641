package gallery.hidepictures.photovault.lockgallery.zl.dialogs.edit

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditProblemsBinding

class EditProblemsView(context: Context) : FrameLayout(context) {

    private val viewBinding by lazy {
        LayoutEditProblemsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var editHelper: EditHelper? = null

    init {
        with(viewBinding) {
            // Each option toggles its own selected state and copies it onto its indicator, so the
            // indicator is the value that is reported.
            firstOption.setOnClickListener {
                firstOption.isSelected = !firstOption.isSelected
                firstIndicator.isSelected = firstOption.isSelected
                notifySelectionChanged()
            }
            secondOption.setOnClickListener {
                secondOption.isSelected = !secondOption.isSelected
                secondIndicator.isSelected = secondOption.isSelected
                notifySelectionChanged()
            }
            thirdOption.setOnClickListener {
                thirdOption.isSelected = !thirdOption.isSelected
                thirdIndicator.isSelected = thirdOption.isSelected
                notifySelectionChanged()
            }
        }
    }

    /**
     * Builds the full current selection on every change, so the helper always receives the
     * complete set, possibly empty.
     */
    private fun notifySelectionChanged() {
        val selectedItems = mutableSetOf<String>()

        if (viewBinding.firstIndicator.isSelected) {
            selectedItems.add(context.getString(2131887076))
        }
        if (viewBinding.secondIndicator.isSelected) {
            selectedItems.add(context.getString(2131886981))
        }
        if (viewBinding.thirdIndicator.isSelected) {
            selectedItems.add(context.getString(2131887307))
        }

        // With no helper assigned, the selection changes only the views and is reported nowhere.
        editHelper?.onProblemsSelected(selectedItems)
    }
}
