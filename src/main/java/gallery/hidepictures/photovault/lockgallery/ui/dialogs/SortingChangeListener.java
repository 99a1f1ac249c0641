/*
 * Reacts to a change in the sort radio group: it makes sure one button is checked, refreshes the
 * sort dialog's toggle state and mirrors the checkbox's visibility onto the image view.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.widget.RadioGroup;

import app.intent.ViewUtils;
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeSortingBinding;

public final class SortingChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final DialogChangeSortingBinding binding;
    public final SortDialog parent;

    public SortingChangeListener(DialogChangeSortingBinding dialogChangeSortingBinding, SortDialog parent) {
        this.binding = dialogChangeSortingBinding;
        this.parent = parent;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        DialogChangeSortingBinding binding = this.binding;
        // -1 means no button is checked; sortDescending is then used as the fallback.
        if (binding.sortGroup.getCheckedRadioButtonId() == -1) {
            binding.sortDescending.setChecked(true);
        }
        SortDialog.setToggleState(true, binding);
        // The image view is visible exactly when the checkbox is visible.
        ViewUtils.setVisible(binding.imageView, ViewUtils.isVisible(binding.checkBox));
    }
}
