/*
 * Slider listener for the eraser size that writes the progress into the helper's default BrushItem
 * and passes the derived width to the photo editor. While dragging, it updates the label and the
 * brush size with false. On release, it sets the size again with true and then installs a brush
 * built from the same BrushItem. The first touch logs one analytics event gated by the helper's
 * redo flag. Reaching 1 gives one haptic tick, which is re-armed when the value leaves 1.
 */
package com.bramerel.edit.neweditor.draw;

import app.player.PlayerBundleHelper;

import android.os.Build;
import android.os.Vibrator;

import com.lanbetec.photoeditor.PhotoEditor;
import com.lanbetec.photoeditor.RealPhotoEditor;

import app.story2.VibrationEffectCompat;
import app.story2.VibratorCompat;

import lib.editor.widget.ProgressSeekBar;

public final class EraserSizeListener implements lib.editor.widget.ProgressSeekBar.ProgressListener {
    public final DrawingHelper helper;

    public EraserSizeListener(DrawingHelper drawingHelper) {
        this.helper = drawingHelper;
    }

    @Override
    public final void onStopTrackingTouch(int i) {
        DrawingHelper drawingHelper = this.helper;
        drawingHelper.getDefaultBrush().setSizeProgress(i);
        PhotoEditor photoEditor = drawingHelper.getEditorProvider();
        // Half the computed width is passed. The width is cast to int before dividing, so both
        // steps truncate: a width of 25.7 becomes 25 and then 12.
        photoEditor.getEditor().setBrushSize(((int) this.helper.getDefaultBrush().computeWidth()) / 2, true);
        RealPhotoEditor photoEditor2 = photoEditor.getEditor();
        DrawingHelper drawingHelper2 = this.helper;
        // setBrush runs after setBrushSize, so the brush is built from a BrushItem that already
        // holds the released progress.
        photoEditor2.setBrush(drawingHelper2.getDefaultBrush().getStyle(), drawingHelper2.getDefaultBrush().createBrush());
    }

    @Override
    public final void onStartTrackingTouch(int i) {
        DrawingHelper drawingHelper = this.helper;
        // The helper's redo flag gates the eraser_size event; once it is cleared, later drags log
        // nothing unless it is set again elsewhere.
        if (drawingHelper.getRedoEnabled()) {
            PlayerBundleHelper.logAndFlush("edit_draw", "action", "eraser_size", "SendGA: edit_draw -> eraser_size");
            this.helper.setRedoEnabled(false);
        }
    }

    @Override
    public final void onProgressChanged(ProgressSeekBar progressSeekBar, int i) {
        DrawingHelper drawingHelper = this.helper;
        drawingHelper.getOperatorPanel().getViewBinding().tvEraserValue.setText(String.valueOf(i));
        BrushItem brushItem = drawingHelper.getDefaultBrush();
        brushItem.setSizeProgress(i);
        drawingHelper.getEditorProvider().getEditor().setBrushSize(((int) brushItem.computeWidth()) / 2, false);
        // The alpha-slider flag stops repeat vibration for this slider. It is cleared after the
        // tick at 1 and set again by any other value, so each return to 1 ticks once.
        if (i == 1 && this.helper.getAlphaSliderEnabled()) {
            this.helper.setAlphaSliderEnabled(false);
            DrawViewModel drawViewModel = this.helper.getDrawViewModel();
            int sdkInt = Build.VERSION.SDK_INT;
            Vibrator vibrator = drawViewModel.getVibrator();
            // Short haptic tick when the slider reaches its minimum
            if (sdkInt >= 26) {
                if (vibrator != null) {
                    VibratorCompat.vibrate(vibrator, VibrationEffectCompat.createDefaultVibration());
                }
            } else if (vibrator != null) {
                vibrator.vibrate(50L);
            }
        } else {
            if (i != 1) {
                this.helper.setAlphaSliderEnabled(true);
            }
        }
    }
}
