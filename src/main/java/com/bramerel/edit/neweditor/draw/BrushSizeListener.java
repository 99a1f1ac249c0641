/*
 * Slider listener for the brush panel that keeps DrawingHelper in step with one seek bar whose
 * meaning depends on the helper's BrushMode. Each progress change shows the value and applies it
 * with false, and releasing the thumb applies it with true. The first touch in a mode logs one
 * analytics event and clears that mode's flag. In SIZE mode, reaching value 1 gives one haptic
 * tick, which is re-armed once the value leaves 1.
 */
package com.bramerel.edit.neweditor.draw;

import app.player.PlayerBundleHelper;

import android.os.Build;
import android.os.Vibrator;

import com.bramerel.edit.neweditor.draw.model.BrushMode;

import app.story2.VibrationEffectCompat;
import app.story2.VibratorCompat;

import lib.editor.widget.ProgressSeekBar;

public final class BrushSizeListener implements lib.editor.widget.ProgressSeekBar.ProgressListener {
    public final DrawingHelper helper;

    public BrushSizeListener(DrawingHelper drawingHelper) {
        this.helper = drawingHelper;
    }

    @Override
    public final void onStopTrackingTouch(int i) {
        this.helper.applyBrushValue(i, true);
    }

    @Override
    public final void onStartTrackingTouch(int i) {
        DrawingHelper drawingHelper = this.helper;
        // The size and alpha flags act as one-shot gates: once cleared here, later drags in that
        // mode log nothing more unless the flag is set again elsewhere.
        if (drawingHelper.getSizeEnabled() && drawingHelper.getBrushMode() == BrushMode.SIZE) {
            PlayerBundleHelper.logAndFlush("edit_draw", "action", "draw_thickness", "SendGA: edit_draw -> draw_thickness");
            this.helper.setSizeEnabled(false);
            return;
        }
        DrawingHelper drawingHelper2 = this.helper;
        if (drawingHelper2.getAlphaEnabled() && drawingHelper2.getBrushMode() == BrushMode.ALPHA) {
            PlayerBundleHelper.logAndFlush("edit_draw", "action", "draw_opacity", "SendGA: edit_draw -> draw_opacity");
            this.helper.setAlphaEnabled(false);
        }
    }

    @Override
    public final void onProgressChanged(ProgressSeekBar progressSeekBar, int i) {
        DrawingHelper drawingHelper = this.helper;
        drawingHelper.getOperatorPanel().getViewBinding().tvBrushValue.setText(String.valueOf(i));
        drawingHelper.applyBrushValue(i, false);
        // The size-slider flag stops repeat vibration, because after a tick it is false, so
        // holding the thumb at 1 does not vibrate again. Moving to any other value in SIZE mode
        // re-arms it. In ALPHA mode neither branch runs.
        if (drawingHelper.getBrushMode() == BrushMode.SIZE && i == 1 && drawingHelper.getSizeSliderEnabled()) {
            drawingHelper.setSizeSliderEnabled(false);
            DrawViewModel drawViewModel = drawingHelper.getDrawViewModel();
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
            return;
        }
        if (drawingHelper.getBrushMode() == BrushMode.SIZE && i != 1) {
            drawingHelper.setSizeSliderEnabled(true);
        }
    }
}
