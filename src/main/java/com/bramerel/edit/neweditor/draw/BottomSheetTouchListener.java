package com.bramerel.edit.neweditor.draw;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior;

public final class BottomSheetTouchListener implements View.OnTouchListener {
    public final DrawingHelper helper;

    public BottomSheetTouchListener(DrawingHelper drawingHelper) {
        this.helper = drawingHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ViewPagerBottomSheetBehavior bottomSheetBehavior;
        // A null behavior is skipped in both branches, so down and move events are still consumed
        // before the sheet behavior exists.
        if (motionEvent.getActionMasked() == 0 || motionEvent.getActionMasked() == 2) {
            ViewPagerBottomSheetBehavior bottomSheetBehavior2 = this.helper.getBottomSheetBehavior();
            if (bottomSheetBehavior2 != null) {
                bottomSheetBehavior2.I = false;
            }
            return true;
        }
        DrawingHelper drawingHelper = this.helper;
        if ((bottomSheetBehavior = drawingHelper.getBottomSheetBehavior()) != null) {
            bottomSheetBehavior.I = true;
        }
        return false;
    }
}
