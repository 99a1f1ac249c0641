/*
 * Reacts to the lock crash-point radio group. The checked button id picks the crash point stored
 * for the LOCK group in DebugLockCrashHelper. A bottom toast then reports the choice by its enum
 * name, or as OFF.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.content.Context;
import android.widget.RadioGroup;

import gallery.hidepictures.photovault.lockgallery.R;
import app.util5.ContextKt;

public final class LockCrashPointListener implements RadioGroup.OnCheckedChangeListener {
    public final FeatureDebugFragment host;

    public LockCrashPointListener(FeatureDebugFragment debugFeatureFragment) {
        this.host = debugFeatureFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int i2) {
        DebugLockCrashHelper.CrashPoint crashPoint;
        String name;
        FeatureDebugFragment debugFeatureFragment = this.host;
        if (i2 == R.id.rb_lock_start) {
            crashPoint = DebugLockCrashHelper.CrashPoint.LOCK_START;
        } else {
            crashPoint = null;
        }
        DebugLockCrashHelper.setCrashPoint(DebugLockCrashHelper.Group.LOCK, crashPoint);
        Context context = debugFeatureFragment.requireContext();
        if (crashPoint == null || (name = crashPoint.name()) == null) {
            name = "OFF";
        }
        ContextKt.showBottomToast(context, "LOCK 崩溃点: ".concat(name));
    }
}
