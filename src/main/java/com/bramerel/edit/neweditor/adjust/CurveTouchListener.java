/*
 * Touch listener for the curve panel. It launches a closure with the touch event, the panel
 * binding and the helper through helper.launchInScope, and reports every event as consumed.
 */
package com.bramerel.edit.neweditor.adjust;

import android.view.MotionEvent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding;

public final class CurveTouchListener implements View.OnTouchListener {
    public final CurveHelper helper;

    public final EditorCurvePanelBinding binding;

    public CurveTouchListener(CurveHelper curveHelper, EditorCurvePanelBinding editorCurvePanelBinding) {
        this.helper = curveHelper;
        this.binding = editorCurvePanelBinding;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditorCurvePanelBinding editorCurvePanelBinding = this.binding;
        CurveHelper curveHelper = this.helper;
        // The MotionEvent object is handed to the closure as received, so the closure sees the
        // same event instance.
        curveHelper.launchInScope(new CurveHelperInitClosure3x11x1(motionEvent, editorCurvePanelBinding, curveHelper));
        return true;
    }
}
