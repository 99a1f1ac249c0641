/*
 * Maps a radio selection to the COPY crash point in DebugLockCrashHelper and toasts the result:
 * only rb_copy_start selects COPY_START, and any other id clears the point to null.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.content.Context;
import android.widget.RadioGroup;

import extensions.ContextExtensions;
import gallery.hidepictures.photovault.lockgallery.R;

public final class CopyCrashPointListener implements RadioGroup.OnCheckedChangeListener {
    public final FeatureDebugFragment fragment;

    public CopyCrashPointListener(FeatureDebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including -1 when the group is cleared, gives null, which disarms the COPY
        // crash point.
        DebugLockCrashHelper.CrashPoint point = checkedId == R.id.rb_copy_start ? DebugLockCrashHelper.CrashPoint.COPY_START : null;
        DebugLockCrashHelper.setCrashPoint(DebugLockCrashHelper.Group.COPY, point);
        Context context = this.fragment.requireContext();
        String string = point != null ? point.name() : null;
        // The toast reads "COPY 崩溃点" (crash point) followed by the enum name, or OFF when no point
        // is set.
        ContextExtensions.toast(context, "COPY 崩溃点: " + (string != null ? string : "OFF"));
    }
}
