/*
 * Sends every touch on the fix-range touch area to a coroutine that is launched in the activity's
 * lifecycle scope and runs once the activity is resumed. If the activity has no scope, the touch
 * is dropped.
 */
package com.bramerel.edit.neweditor.adjust;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import scopes.LifecycleScopes;

public final class FixRangeTouchListener implements View.OnTouchListener {
    public final FixRangeRVHelper helper;

    public FixRangeTouchListener(FixRangeRVHelper fixRangeRVHelper) {
        this.helper = fixRangeRVHelper;
    }

    @Override
    public final boolean onTouch(View view, final MotionEvent motionEvent) {
        final FixRangeRVHelper fixRangeRVHelper = this.helper;
        LifecycleCoroutineScope lifecycleScopeOrNull = LifecycleScopes.lifecycleScopeOrNull(fixRangeRVHelper.activity);
        if (lifecycleScopeOrNull != null) {
            lifecycleScopeOrNull.launchWhenResumed(new FixRangeRVHelperInitSeekbarViewClosure1x1(motionEvent, fixRangeRVHelper));
        }
        // Returning true consumes every event, even when no coroutine was launched.
        return true;
    }
}
