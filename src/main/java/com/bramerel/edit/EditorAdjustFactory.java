/*
 * Serves as a Kotlin no-argument function whose branch is fixed by the action given at
 * construction. Action 0 builds a CurveHelper over the activity's main binding, its lazily created
 * curve panel binding, the photo editor and the panel transition. Action 1 inflates a fresh adjust
 * panel binding. Any other value disables the home and download buttons in the adjust helper's
 * bottom panel and returns Unit.
 */
package com.bramerel.edit;

import com.bramerel.edit.neweditor.adjust.CurveHelper;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding;

public final class EditorAdjustFactory implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final EditorActivity activity;

    public EditorAdjustFactory(EditorActivity editorActivity, int i) {
        this.action = i;
        this.activity = editorActivity;
    }

    @Override
    public final Object invoke() {
        Object unit = kotlin.Unit.INSTANCE;
        EditorActivity editorActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = EditorActivity.defaultPosition;
                return new CurveHelper(editorActivity, editorActivity.getBinding(), (EditorCurvePanelBinding) ((kotlin.Lazy) editorActivity.lazyCurveBinding).getValue(), editorActivity.getPhotoEditor(), editorActivity.getPanelTransition());
            case 1:
                int i2 = EditorActivity.defaultPosition;
                return EditorAdjustPanelBinding.inflate(editorActivity.getLayoutInflater());
            default:
                int i3 = EditorActivity.defaultPosition;
                // Reads the binding from getAdjustRvHelper(), so the adjust helper must already
                // exist; EditorBlurFactory's default branch sets these two buttons enabled again.
                EditorAdjustPanelBinding editorAdjustPanelBinding = editorActivity.getAdjustRvHelper().getBinding();
                editorAdjustPanelBinding.bottomPanel.homeImageview.setEnabled(false);
                editorAdjustPanelBinding.bottomPanel.downloadImageview.setEnabled(false);
                return unit;
        }
    }
}
