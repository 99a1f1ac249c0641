/*
 * Serves two radio groups of FeatureDebugFragment by type: type 0 sets or clears the MOVE crash
 * point in DebugLockCrashHelper and toasts it, and any other type stores debugUpdateType as A for
 * rb_debugUpdate_new or B for rb_debugUpdate_old.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.widget.RadioGroup;

import extensions.ContextExtensions;
import gallery.hidepictures.photovault.lockgallery.R;

public final class FeatureDebugRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final int type;
    public final FeatureDebugFragment fragment;

    public FeatureDebugRadioGroupListener(FeatureDebugFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (this.type) {
            case 0:
                // Only rb_move_start arms MOVE_START; any other id, including -1 when the group is
                // cleared, sets null and the toast shows OFF.
                DebugLockCrashHelper.CrashPoint point = checkedId == R.id.rb_move_start ? DebugLockCrashHelper.CrashPoint.MOVE_START : null;
                DebugLockCrashHelper.setCrashPoint(DebugLockCrashHelper.Group.MOVE, point);
                Context context = this.fragment.requireContext();
                String string = point != null ? point.name() : null;
                ContextExtensions.toast(context, "MOVE 崩溃点: " + (string != null ? string : "OFF"));
                break;
            default:
                FeatureDebugFragment fragment = this.fragment;
                // An id that matches neither button writes nothing, so the previous
                // debugUpdateType stays.
                if (checkedId == R.id.rb_debugUpdate_new) {
                    fragment.getHelper().getPrefs().edit().putString("debugUpdateType", "A").apply();
                } else if (checkedId == R.id.rb_debugUpdate_old) {
                    fragment.getHelper().getPrefs().edit().putString("debugUpdateType", "B").apply();
                }
                break;
        }
    }
}
