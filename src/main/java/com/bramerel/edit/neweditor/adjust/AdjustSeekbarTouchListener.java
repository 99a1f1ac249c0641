/*
 * Touch listener that AdjustPanelInitializer attaches to the preview icon. Each touch event is
 * passed to a closure launched in the activity's lifecycle scope, which runs only while that
 * lifecycle is resumed. Every event is reported as consumed.
 */
package com.bramerel.edit.neweditor.adjust;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import utils.CharUtils;

public final class AdjustSeekbarTouchListener implements View.OnTouchListener {
    public final AdjustRVHelper helper;

    public AdjustSeekbarTouchListener(AdjustRVHelper adjustRVHelper) {
        this.helper = adjustRVHelper;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AdjustRVHelper helper = this.helper;
        LifecycleCoroutineScope scope = CharUtils.lifecycleScopeOf(helper.getActivity());
        // Without a lifecycle scope the event is dropped, yet onTouch still returns true.
        if (scope != null) {
            scope.launchWhenResumed(new AdjustRVHelperInitSeekbarViewClosure1x1(motionEvent, helper));
        }
        return true;
    }
}
