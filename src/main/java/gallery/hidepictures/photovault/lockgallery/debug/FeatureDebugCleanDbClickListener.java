/*
 * Handles two FeatureDebugFragment toggles by type: 0 flips debug_clean_invalid_db_data in
 * PreferenceStore, mirrors it on toggle21 and toasts the new state; any other type flips the
 * show-HD flag through the fragment's helper and mirrors it on toggle19.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.compat.DispatchAdapter;
import extensions.ContextExtensions;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import prefs.PreferenceStore;

public final class FeatureDebugCleanDbClickListener implements View.OnClickListener {
    public final int type;
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment fragment;

    public FeatureDebugCleanDbClickListener(int type, FragmentFeatureDebugBinding binding, FeatureDebugFragment fragment) {
        this.type = type;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // A missing key reads as false, so the first click turns the flag on.
                boolean flagClean = PreferenceStore.getBoolean("debug_clean_invalid_db_data", false);
                // putBoolean takes the value first and the key second; with a stored false, true
                // is written and toggle21 becomes checked.
                PreferenceStore.putBoolean(!flagClean, "debug_clean_invalid_db_data");
                this.binding.toggle21.setChecked(!flagClean);
                // The first text says the next cleanInvalidDbData run will log invalid data; the
                // second says the invalid-data simulation is off.
                ContextExtensions.toast(this.fragment.requireContext(), !flagClean ? "已开启：下次 cleanInvalidDbData 会输出 invalid 日志" : "已关闭 cleanInvalidDbData 无效数据模拟");
                return;
        }
        SwitchCompat showHdSwitch = this.binding.toggle19;
        FeatureDebugFragment fragment = this.fragment;
        // isDebugShowHd() is read twice before the write, so switch and stored value agree.
        showHdSwitch.setChecked(!fragment.getHelper().isDebugShowHd());
        // The new value goes through DispatchAdapter.putPreference on the fragment's helper, not
        // through PreferenceStore.
        DispatchAdapter.putPreference(fragment.getHelper(), "debug_show_hd", !fragment.getHelper().isDebugShowHd());
    }
}
