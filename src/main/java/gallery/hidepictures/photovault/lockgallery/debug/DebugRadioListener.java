/*
 * Handles two debug radio groups chosen by kind: kind 0 sets or clears the UNLOCK crash point in
 * DebugLockCrashHelper and toasts the result, and any other kind stores "A" or "B" under
 * "debugUpdateType" in KeyValueStore.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.content.Context;
import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.R;
import storage.KeyValueStore;
import app.util5.ContextKt;

public final class DebugRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    /**
     * Supplies the toast context in kind 0 and the prefs helper in other kinds.
     */
    public final FeatureDebugFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup grp, int checkId) {
        switch (kind) {
            case 0:
                // Only rb_crash_unlock_start selects UNLOCK_START; every other checked id leaves
                // point null, which clears the UNLOCK crash point and makes the toast show "OFF".
                DebugLockCrashHelper.CrashPoint point = null;
                if (checkId == R.id.rb_crash_unlock_start) {
                    point = DebugLockCrashHelper.CrashPoint.UNLOCK_START;
                }
                DebugLockCrashHelper helper = DebugLockCrashHelper.INSTANCE;
                DebugLockCrashHelper.Group unlockGroup = DebugLockCrashHelper.Group.UNLOCK;
                helper.getClass();
                DebugLockCrashHelper.setCrashPoint(unlockGroup, point);

                Context ctx = fragment.requireContext();
                String name = "OFF";
                if (point != null) {
                    name = point.name();
                }

                ContextKt.showBottomToast(ctx, "UNLOCK 崩溃点: " + name);
                return;

            default:
                FeatureDebugFragment fragment = this.fragment;

                // Ids other than radioButtonA and radioButtonB, such as -1 from a cleared group,
                // write nothing, so the previous update type stays stored.
                if (checkId == R.id.radioButtonA) {
                    fragment.getPrefsHelper().getClass();
                    KeyValueStore.put("A", "debugUpdateType");
                } else if (checkId == R.id.radioButtonB) {
                    fragment.getPrefsHelper().getClass();
                    KeyValueStore.put("B", "debugUpdateType");
                }
        }
    }

    public DebugRadioListener(FeatureDebugFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
