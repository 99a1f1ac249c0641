/*
 * Touch listener for the fix-range seek bar area. It passes each touch event to a closure launched
 * in the activity's lifecycle scope, which runs only while that lifecycle is resumed, and always
 * consumes the event.
 */
package com.bramerel.edit.neweditor.adjust;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import utils.CharUtils;

public final class FixRangeSeekbarTouchListener implements View.OnTouchListener {
    public final FixRangeRVHelper helper;

    public FixRangeSeekbarTouchListener(FixRangeRVHelper fixRangeRVHelper) {
        this.helper = fixRangeRVHelper;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FixRangeRVHelper helper = this.helper;
        LifecycleCoroutineScope scope = CharUtils.lifecycleScopeOf(helper.activity);
        // With no lifecycle scope the event is dropped but still reported as handled.
        if (scope != null) {
            scope.launchWhenResumed(new FixRangeRVHelperInitSeekbarViewClosure1x1(motionEvent, helper));
        }
        return true;
    }
}
