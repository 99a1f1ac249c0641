/*
 * Maps a radio selection to the UNLOCK crash point in DebugLockCrashHelper: only rb_unlock_start
 * sets UNLOCK_START, any other id clears the point to null, and a toast reports the result.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.widget.RadioGroup;

import extensions.ContextExtensions;
import gallery.hidepictures.photovault.lockgallery.R;

public final class UnlockCrashPointListener implements RadioGroup.OnCheckedChangeListener {
    public final FeatureDebugFragment fragment;

    public UnlockCrashPointListener(FeatureDebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group is cleared, gives null and disarms the UNLOCK
        // crash point.
        DebugLockCrashHelper.CrashPoint point = checkedId == R.id.rb_unlock_start ? DebugLockCrashHelper.CrashPoint.UNLOCK_START : null;
        DebugLockCrashHelper.setCrashPoint(DebugLockCrashHelper.Group.UNLOCK, point);
        Context context = this.fragment.requireContext();
        String name = point != null ? point.name() : null;
        // The toast reads "UNLOCK 崩溃点" (crash point) followed by the enum name, or OFF when the
        // point is null.
        ContextExtensions.toast(context, "UNLOCK 崩溃点: " + (name != null ? name : "OFF"));
    }
}
