/*
 * Reacts to a change in the order radio group: when nothing in the group is checked it checks
 * orderLastModified, then refreshes the sort dialog's toggle state through setToggleState.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeSortingBinding;

public final class SortingCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final DialogChangeSortingBinding binding;
    public final SortDialog parent;

    public SortingCheckListener(DialogChangeSortingBinding dialogChangeSortingBinding, SortDialog parent) {
        this.binding = dialogChangeSortingBinding;
        this.parent = parent;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        DialogChangeSortingBinding binding = this.binding;
        // -1 means no button is checked; orderLastModified is then used as the fallback.
        if (binding.orderGroup.getCheckedRadioButtonId() == -1) {
            binding.orderLastModified.setChecked(true);
        }
        // Unlike the sort group's listener, this one leaves the image view's visibility unchanged.
        SortDialog.setToggleState(true, binding);
    }
}
