/*
 * Bottom sheet callback that ignores both slide offsets and state changes, so registering it adds
 * no reaction to sheet movement.
 */
package com.bramerel.edit.neweditor.draw;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class EmptyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
    }
}
