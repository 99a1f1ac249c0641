/*
 * Hands every touch on the view to a coroutine launched in the activity's lifecycle scope, which
 * runs with the event and helper once the activity is resumed. With no scope available, the touch
 * is dropped.
 */
package com.bramerel.edit.neweditor.adjust;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import scopes.LifecycleScopes;

public final class AdjustTouchListener implements View.OnTouchListener {
    public final AdjustRVHelper helper;

    public AdjustTouchListener(AdjustRVHelper adjustRVHelper) {
        this.helper = adjustRVHelper;
    }

    @Override
    public final boolean onTouch(View view, final MotionEvent motionEvent) {
        final AdjustRVHelper adjustRVHelper = this.helper;
        LifecycleCoroutineScope lifecycleScopeOrNull = LifecycleScopes.lifecycleScopeOrNull(adjustRVHelper.getActivity());
        if (lifecycleScopeOrNull != null) {
            lifecycleScopeOrNull.launchWhenResumed(new AdjustRVHelperInitSeekbarViewClosure1x1(motionEvent, adjustRVHelper));
        }
        // Returning true consumes every event, including those from a host with no lifecycle
        // scope.
        return true;
    }
}
