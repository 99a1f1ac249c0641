/*
 * Maps a check change in the full-ad radio group to a string mode and passes it to the fragment's
 * helper through setDebugFullAdAb.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;

/** Listener: sets the full-screen ad mode from the selected radio button */
public final class FullAdCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final FragmentAdDebugBinding binding;
    public final AdDebugFragment fragment;

    public FullAdCheckListener(FragmentAdDebugBinding binding, AdDebugFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Kept as the string "0" or "1" rather than an int.
        String mode;
        if (checkedId == this.binding.rbFullAdAb0.getId()) {
            mode = "0";
        } else if (checkedId != this.binding.rbFullAdAb1.getId()) {
            return;
        } else {
            mode = "1";
        }
        this.fragment.getHelper().setDebugFullAdAb(mode);
    }
}
