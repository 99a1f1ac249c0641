/*
 * On any checked change in the group it listens to, it makes sure orderGroup has a selection,
 * falling back to sortOption4, and then re-enables the sorting controls.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeSortingBinding;

public final class SortingTypeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ChangeSortingDialog dialog;

    public final DialogChangeSortingBinding binding;

    public SortingTypeRadioListener(final DialogChangeSortingBinding binding, final ChangeSortingDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final DialogChangeSortingBinding binding = this.binding;
        // -1 means no button is checked, so an empty order group gets a default before the
        // controls are enabled.
        if (binding.orderGroup.getCheckedRadioButtonId() == -1) {
            binding.sortOption4.setChecked(true);
        }
        ChangeSortingDialog.setEnabledWithAlpha(true, binding);
    }
}
