package com.bramerel.edit.neweditor.adjust;

import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding;

import utils.CharUtils;

/**
 * Touch listener for the HSL panel. It launches a closure in the activity's lifecycle scope, run
 * while resumed, with the event, the HSL panel binding and the helper, and it always consumes the
 * event.
 */
public final class HslTouchListener implements View.OnTouchListener {

    public final HslHelper helper;

    public final EditorHslPanelBinding binding;

    public HslTouchListener(HslHelper hslHelper, EditorHslPanelBinding editorHslPanelBinding) {
        this.helper = hslHelper;
        this.binding = editorHslPanelBinding;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        HslHelper hslHelper = this.helper;
        LifecycleCoroutineScope lifecycleCoroutineScope = CharUtils.lifecycleScopeOf(hslHelper.getActivity());
        // If the activity has no lifecycle scope, the touch is ignored but still consumed.
        if (lifecycleCoroutineScope != null) {
            lifecycleCoroutineScope.launchWhenResumed(new HslHelperInitClosure4x2x1(motionEvent, this.binding, hslHelper));
        }
        return true;
    }
}
