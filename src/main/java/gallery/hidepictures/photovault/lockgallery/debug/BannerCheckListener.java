package gallery.hidepictures.photovault.lockgallery.debug;

import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;

/** Listener: sets the ad-banner mode from the selected radio button */
public final class BannerCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final FragmentAdDebugBinding binding;
    public final AdDebugFragment fragment;

    public BannerCheckListener(FragmentAdDebugBinding binding, AdDebugFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int mode;
        if (checkedId == this.binding.radioButton1.getId()) {
            mode = 0;
        } else if (checkedId == this.binding.radioButton2.getId()) {
            mode = 1;
        } else if (checkedId != this.binding.radioButton3.getId()) {
            return;
        } else {
            mode = 2;
        }
        // radioButton1..3 are the A/B test type buttons (rgAbTestType), stored as AdDebugFragment stores them.
        this.fragment.getHelper().setDebugAbtestType(mode);
    }
}
