/*
 * Turns the checked radio button into a crash point for the LOCK group. Only one button id gives
 * LOCK_START; every other id, including -1 for a cleared group, sets no point. The result is then
 * shown in a toast.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.widget.RadioGroup;

import extensions.ContextExtensions;

public final class CrashPointCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final FeatureDebugFragment fragment;

    public CrashPointCheckListener(FeatureDebugFragment featureDebugFragment) {
        this.fragment = featureDebugFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        DebugLockCrashHelper.CrashPoint point;
        // the LOCK_START radio button
        if (i == 2131363596) {
            point = DebugLockCrashHelper.CrashPoint.LOCK_START;
        } else {
            point = null;
        }
        DebugLockCrashHelper.Group group = DebugLockCrashHelper.Group.LOCK;
        DebugLockCrashHelper.setCrashPoint(group, point);
        Context context = this.fragment.requireContext();
        String name;
        // A null point maps to the text "OFF", so the toast always names a state.
        if (point == null || (name = point.name()) == null) {
            name = "OFF";
        }
        ContextExtensions.toast(context, "LOCK \u5d29\u6e83\u70b9: ".concat(name));
    }
}
