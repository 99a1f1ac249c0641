package com.bramerel.edit;

import com.bramerel.edit.neweditor.adjust.AdjustRVHelper;

import gallery.hidepictures.photovault.lockgallery.databinding.BlurViewBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding;

/**
 * Action 0 builds the adjust list helper, 1 inflates the blur view, 2 falls back to the default
 * back handling, and any other value re-enables the adjust panel buttons.
 */
public final class EditorBlurFactory implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final EditorActivity activity;

    public EditorBlurFactory(EditorActivity editorActivity, int i) {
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
                // The trailing false is passed through to AdjustRVHelper unchanged. The list, the
                // adjust views and the HSL helper all come from the activity.
                // The seek bar is the adjust panel's one slider, its gradientView (as AdjustPanelInitializer sets it up).
                // previewIcon is the compare button (shown once the adjust changed the picture); undo/redo are the editor's step buttons.
                // The slider's container is editLayout, the layout HslHelper gets as mainLayout (PanelCreator) and shows again when HSL is cancelled.
                return new AdjustRVHelper(editorActivity, editorActivity.getAdjustPanelBinding(), editorActivity.getAdjustPanelBinding().gradientView, editorActivity.getBinding().editLayout, editorActivity.getBinding().compareButton, editorActivity.getBinding().undoButton, editorActivity.getBinding().redoButton, editorActivity.getPhotoEditor(), editorActivity.getHslHelper(), false);
            case 1:
                int i2 = EditorActivity.defaultPosition;
                return BlurViewBinding.inflate(editorActivity.getLayoutInflater());
            case 2:
                EditorActivity.callSuperOnBackPressed(editorActivity);
                return unit;
            default:
                int i4 = EditorActivity.defaultPosition;
                EditorAdjustPanelBinding editorAdjustPanelBinding = editorActivity.getAdjustRvHelper().getBinding();
                editorAdjustPanelBinding.bottomPanel.homeImageview.setEnabled(true);
                editorAdjustPanelBinding.bottomPanel.downloadImageview.setEnabled(true);
                return unit;
        }
    }
}
