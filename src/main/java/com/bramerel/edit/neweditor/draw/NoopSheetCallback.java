package com.bramerel.edit.neweditor.draw;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Both overrides are empty, so this callback reacts to nothing.
 */
public final class NoopSheetCallback extends BottomSheetBehavior.c_2 {
    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.c_2
    public void b(View view) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.c_2
    public void c(int state, View view) {
    }
}
