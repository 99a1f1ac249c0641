/*
 * Bottom-sheet callback whose slide and state-change handlers are empty, so attaching it has no
 * effect on sheet events.
 */
package com.bramerel.edit.neweditor.draw;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class NoopSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public void onSlide(View view, float slideOffset) {
    }

    @Override
    public void onStateChanged(View view, int state) {
    }
}
