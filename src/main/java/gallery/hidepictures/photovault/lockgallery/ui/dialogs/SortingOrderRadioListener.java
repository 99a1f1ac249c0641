/*
 * On any checked change in the group it listens to, it makes sure sortGroup also has a selection,
 * falling back to sortOption3. It then re-enables the sorting controls through setEnabledWithAlpha
 * and shows iconView only while checkBox is checked.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.widget.RadioGroup;

import app.intent.ViewUtils;
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeSortingBinding;

public final class SortingOrderRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ChangeSortingDialog dialog;

    public final DialogChangeSortingBinding binding;

    public SortingOrderRadioListener(final DialogChangeSortingBinding binding, final ChangeSortingDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final DialogChangeSortingBinding binding = this.binding;
        // -1 is RadioGroup's id for no selection, so after this step both groups hold a choice.
        if (binding.sortGroup.getCheckedRadioButtonId() == -1) {
            binding.sortOption3.setChecked(true);
        }
        ChangeSortingDialog.setEnabledWithAlpha(true, binding);
        ViewUtils.setVisible(binding.iconView, ViewUtils.isChecked(binding.checkBox));
    }
}
