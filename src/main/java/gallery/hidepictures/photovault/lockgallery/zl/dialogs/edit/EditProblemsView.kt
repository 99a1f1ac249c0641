/*
 * Shows three problem rows that the user can toggle on and off, and reports which ones are
 * selected. Each click flips the selected state of the row and copies it to that row's icon. The
 * full set of selected labels is then rebuilt from the icon states and passed to editHelper, which
 * receives nothing while it is null.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs.edit

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditProblemsBinding

class EditProblemsView(context: Context) : FrameLayout(context) {

    /**
     * Inflated with attachToRoot set to true, so the layout becomes this view's child. It is first
     * accessed, and so inflated, in init.
     */
    private val viewBinding by lazy {
        LayoutEditProblemsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var editHelper: EditHelper? = null

    init {
        with(viewBinding) {
            problemItem1.setOnClickListener {
                // The icon mirrors the row because notifySelectionChanged reads the icons, not the
                // rows.
                problemItem1.isSelected = !problemItem1.isSelected
                problemIcon1.isSelected = problemItem1.isSelected
                notifySelectionChanged()
            }
            problemItem2.setOnClickListener {
                problemItem2.isSelected = !problemItem2.isSelected
                problemIcon2.isSelected = problemItem2.isSelected
                notifySelectionChanged()
            }
            problemItem3.setOnClickListener {
                problemItem3.isSelected = !problemItem3.isSelected
                problemIcon3.isSelected = problemItem3.isSelected
                notifySelectionChanged()
            }
        }
    }

    /**
     * Rebuilt from all three icons on every click, so deselecting the last row sends an empty set.
     */
    private fun notifySelectionChanged() {
        val selectedItems = mutableSetOf<String>()

        if (viewBinding.problemIcon1.isSelected) {
            selectedItems.add(context.getString(2131887076))
        }
        if (viewBinding.problemIcon2.isSelected) {
            selectedItems.add(context.getString(2131886981))
        }
        if (viewBinding.problemIcon3.isSelected) {
            // Uses the same string resource as the last second-page feature in
            // EditFeatureFragment.
            selectedItems.add(context.getString(2131887307))
        }

        editHelper?.onFeaturesChanged(selectedItems)
    }
}
