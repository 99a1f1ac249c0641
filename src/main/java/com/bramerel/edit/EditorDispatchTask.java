package com.bramerel.edit;

import com.lanbetec.photoeditor.RealPhotoEditor;
import com.lanbetec.photoeditor.step.StepState;
import com.bramerel.edit.neweditor.CropUseCase;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorBlurEffectPanelBinding;

/**
 * One invoke() (or run(), when posted) serves several callbacks; action picks the branch. 0 schedules a delayed scroll, 1
 * builds the crop use case, 2 refreshes contrast, any other value re-enables the blur panel
 * buttons.
 */
public final class EditorDispatchTask implements kotlin.jvm.functions.Function0, Runnable {
    public final int action;
    public final EditorActivity activity;

    public EditorDispatchTask(EditorActivity editorActivity, int i) {
        this.action = i;
        this.activity = editorActivity;
    }

    /** Posted on a view (EditorActivity posts kind 0 on recreation): the same step as invoke(). */
    @Override
    public final void run() {
        invoke();
    }

    @Override
    public final Object invoke() {
        Object unit = kotlin.Unit.INSTANCE;
        EditorActivity editorActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = EditorActivity.defaultPosition;
                // The 500 ms delay gives the root view time to settle before EditorScrollTask runs
                // with mode 1.
                editorActivity.getBinding().rootView.postDelayed(new EditorScrollTask(editorActivity, 1), 500L);
                return unit;
            case 1:
                int i1 = EditorActivity.defaultPosition;
                return new CropUseCase(editorActivity, editorActivity.getPhotoEditor(), editorActivity.getBinding(), new EditorActivity.ActivityHolder(editorActivity));
            case 2:
                int i2 = EditorActivity.defaultPosition;
                // Reads the current step state from the editor's step store, so the photo editor
                // must be a RealPhotoEditor or the cast fails.
                editorActivity.updateStepButtons((StepState) ((RealPhotoEditor) editorActivity.getPhotoEditor()).observeState().getValue());
                return unit;
            default:
                int i3 = EditorActivity.defaultPosition;
                EditorBlurEffectPanelBinding editorBlurEffectPanelBinding = editorActivity.getBlurEffectHelper().binding;
                editorBlurEffectPanelBinding.bottomPanel.homeImageview.setEnabled(true);
                editorBlurEffectPanelBinding.bottomPanel.downloadImageview.setEnabled(true);
                return unit;
        }
    }
}
