/*
 * Watches the editor's bottom sheet and, when the sheet reports state 1, hides the editor's
 * current text view if that view exists and has visibility 0; slide offsets are ignored.
 */
package me.selnotec.imaging;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ui.helpers.ViewVisibilityKt;

import app.imageeditor.view.MosaicView;

public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final TextEditHelper editor;

    public BottomSheetStateCallback(TextEditHelper editor) {
        this.editor = editor;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        if (i == 1) {
            TextEditHelper editor = this.editor;
            MosaicView mosaicView = editor.getCurrentTextView();
            // A missing view, or one whose visibility is already non-zero, ends the call without
            // changes.
            if (mosaicView == null || mosaicView.getVisibility() != 0) {
                return;
            }
            MosaicView mosaicView2 = editor.getCurrentTextView();
            if (mosaicView2 != null) {
                ViewVisibilityKt.hide(mosaicView2);
            }
        }
    }
}
