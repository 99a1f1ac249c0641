/*
 * Serves as a Kotlin no-argument function whose action, fixed at construction, picks the branch.
 * Action 1 inflates a fix-range panel binding, and actions 0 and 2 return Unit. Any other value
 * records a blur-panel show event and disables the blur effect panel's home and download buttons;
 * EditorDispatchTask's default branch turns those buttons back on.
 */
package com.bramerel.edit;

import ads.loader.AdHelper;

import com.bramerel.edit.neweditor.BlurPanelController;
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.BlurViewBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorBlurEffectPanelBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding;

import app.stats.AppSession;

public final class EditorEffectFactory implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final EditorActivity activity;

    public EditorEffectFactory(EditorActivity editorActivity, int i) {
        this.action = i;
        this.activity = editorActivity;
    }

    @Override
    public final Object invoke() {
        Object unit = kotlin.Unit.INSTANCE;
        EditorActivity editorActivity = this.activity;
        switch (this.action) {
            case 0:
                // The blur view binding is taken from lazyTextBinding, and reading it creates it
                // if needed.
                // left out: building the BlurPanelController (EditorActivity.lazyTextBinding and the binding's blurLayout/blurPreview exist nowhere) (README)
                return unit;
            case 1:
                int i = EditorActivity.defaultPosition;
                // Each call inflates a separate binding from the activity's layout inflater.
                return EditorFixRangePanelBinding.inflate(editorActivity.getLayoutInflater());
            case 2:
                int i2 = EditorActivity.defaultPosition;
                // left out: hiding the editor's guide mask (ActivityEditorBinding.guideMask exists nowhere) (README)
                return unit;
            default:
                int i3 = EditorActivity.defaultPosition;
                BlurEffectHelper blurEffectHelper = editorActivity.getBlurEffectHelper();
                // Throws NullPointerException if the activity has no blur effect helper yet,
                // before any event is logged.
                blurEffectHelper.getClass();
                AppSession.getContext();
                // The event is logged with the application context from AppSession under the name
                // edit_blur, with action blur_show.
                AdHelper.logSimpleEvent(AppSession.getContext(), "edit_blur", "action", "blur_show");
                EditorBlurEffectPanelBinding editorBlurEffectPanelBinding = blurEffectHelper.binding;
                // Disabled on the helper's own binding, the same one EditorDispatchTask
                // re-enables.
                editorBlurEffectPanelBinding.bottomPanel.homeImageview.setEnabled(false);
                editorBlurEffectPanelBinding.bottomPanel.downloadImageview.setEnabled(false);
                return unit;
        }
    }
}
