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
        // Each listener flips the same option it is set on, whatever the method's name says.
        binding.thirdOption.setOnClickListener {
            toggleOptionOne()
        }

        binding.firstOption.setOnClickListener {
            toggleOptionThree()
        }

        binding.secondOption.setOnClickListener {
            toggleOptionTwo()
        }
    }

    private fun toggleOptionOne() {
        // The icon copies the option's state, and notifySelectionChanged reads the icons, so the
        // icon must be set before notifying.
        binding.thirdOption.isSelected = !binding.thirdOption.isSelected
        binding.thirdIcon.isSelected = binding.thirdOption.isSelected
        notifySelectionChanged()
    }

    private fun toggleOptionTwo() {
        binding.secondOption.isSelected = !binding.secondOption.isSelected
        binding.secondIcon.isSelected = binding.secondOption.isSelected
        notifySelectionChanged()
    }

    private fun toggleOptionThree() {
        binding.firstOption.isSelected = !binding.firstOption.isSelected
        binding.firstIcon.isSelected = binding.firstOption.isSelected
        notifySelectionChanged()
    }

    private fun notifySelectionChanged() {
        // Rebuilt from scratch on every toggle, so an empty set is sent when nothing is selected;
        // the entries are localized labels.
        val selected = mutableSetOf<String>()
        if (binding.thirdIcon.isSelected) selected.add(context.getString(2131887231))
        if (binding.firstIcon.isSelected) selected.add(context.getString(2131887116))
        if (binding.secondIcon.isSelected) selected.add(context.getString(2131887492))
        // Does nothing until editHelper is assigned.
        editHelper?.updateSelection(selected)
    }
}
