/*
 * Touch handler for the blur compare button. A press swaps the editor's blur preview to its
 * no-blur image, shows the overlay, dims the button and logs an event. Lifting or cancelling
 * reverses each of these view changes.
 */
package com.bramerel.edit.neweditor.blureffect;

import android.view.MotionEvent;
import android.view.View;

import com.lanbetec.photoeditor.view.DualPreviewLayout;
import com.bramerel.edit.EditorActivity;

import ads.loader.AdHelper;
import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import app.stats.AppSession;

public final class BlurTouchListener implements View.OnTouchListener {
    public final BlurEffectHelper helper;

    public BlurTouchListener(BlurEffectHelper helper) {
        this.helper = helper;
    }

    /**
     * Action values follow MotionEvent: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL;
     * any other action, such as a move (2), changes nothing.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View previewImageView;
        View adjustPreviewImageView;
        View previewImageView2;
        View adjustPreviewImageView2;
        int action = motionEvent.getAction();
        BlurEffectHelper blurEffectHelper = this.helper;
        // While pressed the unblurred preview is shown; release or cancel restores the blurred one.
        if (action != 0) {
            if (action == 1 || action == 3) {
                // The editor view is the binding's compositeEditView (EditorActivity.initEditor hands it to the builder).
                ViewKtKt.hide(blurEffectHelper.binding.overlayView);
                EditorActivity editorActivity = blurEffectHelper.activity;
                // left out: ViewKtKt.hide(editorActivity.getBinding().root); (ActivityEditorBinding has no view "root"; its getRoot() is the whole screen) (README)
                DualPreviewLayout dualPreviewLayout = editorActivity.getBinding().compositeEditView.getBlurEffectPreview();
                // Visibility 8 is View.GONE and 0 is View.VISIBLE; each step is skipped when the
                // blur preview or that child image is null.
                if (!(dualPreviewLayout == null || (previewImageView2 = dualPreviewLayout.getNoBlurPreviewImageView()) == null)) {
                    previewImageView2.setVisibility(8);
                }
                if (!(dualPreviewLayout == null || (adjustPreviewImageView2 = dualPreviewLayout.getAdjustPreviewImageView()) == null)) {
                    adjustPreviewImageView2.setVisibility(0);
                }
                // Full alpha restores the button after the press dimmed it to 0.5.
                blurEffectHelper.getCompareButton().setAlpha(1.0f);
            }
        } else {
            ViewKtKt.show(blurEffectHelper.binding.overlayView);
            EditorActivity editorActivity2 = blurEffectHelper.activity;
            // left out: ViewKtKt.show(editorActivity2.getBinding().root); (ActivityEditorBinding has no view "root"; its getRoot() is the whole screen) (README)
            DualPreviewLayout dualPreviewLayout2 = editorActivity2.getBinding().compositeEditView.getBlurEffectPreview();
            if (!(dualPreviewLayout2 == null || (previewImageView = dualPreviewLayout2.getNoBlurPreviewImageView()) == null)) {
                previewImageView.setVisibility(0);
            }
            if (!(dualPreviewLayout2 == null || (adjustPreviewImageView = dualPreviewLayout2.getAdjustPreviewImageView()) == null)) {
                adjustPreviewImageView.setVisibility(8);
            }
            blurEffectHelper.getCompareButton().setAlpha(0.5f);
            AppSession.getContext();
            // One event is logged on each press, and none on release.
            AdHelper.logSimpleEvent(AppSession.getContext(), "edit_blur", "action", "blur_contrast_click");
        }
        // Returning true consumes every event, so this view keeps receiving the rest of the
        // gesture, including the up or cancel that undoes the press.
        return true;
    }
}
