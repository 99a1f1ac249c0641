package com.bramerel.edit.neweditor.draw;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Both callbacks are deliberately empty, so sheet slides and state changes cause nothing.
 */
public final class EmptyBottomSheetCallback extends BottomSheetBehavior.c_2 {
    @Override
    public final void b(View bottomSheet) {
    }

    @Override
    public final void c(int newState, View bottomSheet) {
    }
}
