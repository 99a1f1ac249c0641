/*
 * Tab click handler for the file picker. It shows topLine1, hides topLine and topLine2, and then
 * switches the fragment to the tab index that getTabIndexOne returns.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding;

import app.intent.ViewUtils;

public final class PickerFileClickListener implements View.OnClickListener {

    public final PickerFileFragment fragment;

    public PickerFileClickListener(PickerFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ViewUtils.hide(((FragmentPickerFileBinding) fragment.getBinding()).topLine);
        ViewUtils.show(((FragmentPickerFileBinding) fragment.getBinding()).topLine1);
        ViewUtils.hide(((FragmentPickerFileBinding) fragment.getBinding()).topLine2);
        fragment.setCurrentTab(fragment.getTabIndexOne());
    }
}
