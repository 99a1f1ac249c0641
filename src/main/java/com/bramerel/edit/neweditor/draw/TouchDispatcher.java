/*
 * Serves as one touch listener for three targets chosen by kind: 0 for a DrawingHelper's brush
 * slider, 1 for an UnlockConfirmDialog, and any other value for an InMobiAdActivity. The target
 * must match its kind, or the cast throws ClassCastException.
 */
package com.bramerel.edit.neweditor.draw;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog;

public final class TouchDispatcher implements android.view.View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // keep the parent from stealing the gesture while pressing or dragging
                if (motionEvent.getActionMasked() == 0 || motionEvent.getActionMasked() == 2) {
                    // The brush size slider is the drawing panel's sbBrush (DrawingHelper's operatorPanel binding).
                    ((DrawingHelper) this.target).getOperatorPanel().getViewBinding().sbBrush.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            case 1:
                // Any touch action, including the first down, cancels and then dismisses the
                // dialog.
                UnlockConfirmDialog unlockFilesDialog = (UnlockConfirmDialog) this.target;
                unlockFilesDialog.onCancel();
                unlockFilesDialog.dismiss();
                return false;
            default:
                return InMobiAdActivity.a((InMobiAdActivity) this.target, view, motionEvent);
        }
    }
}
