package com.bramerel.edit.neweditor.draw;

import android.view.MotionEvent;
import android.view.View;

/**
 * On down or move, stops ancestors from intercepting the gesture.
 */
public final class ParentTouchListener implements View.OnTouchListener {
    public final DrawingHelper helper;

    public ParentTouchListener(DrawingHelper drawingHelper) {
        this.helper = drawingHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == 0 || motionEvent.getActionMasked() == 2) {
            // The request is sent to the eraser slider's parent (this listener is on sbEraser, as SeekBarTouchListener kind 2 is on sbBrush) and passes on up the view tree.
            this.helper.getOperatorPanel().getViewBinding().sbEraser.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returns false so this view still handles the event itself.
        return false;
    }
}
