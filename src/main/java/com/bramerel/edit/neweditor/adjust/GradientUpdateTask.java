/*
 * Runnable with two uses chosen by mode. Mode 0 restyles the HSL saturation seek bar: primary is
 * the centre colour and sets the gradient's darkened stops, and secondary sets one end. Any other
 * mode passes primary and secondary unchanged to a FileOperationListener's onUpdateProgress.
 */
package com.bramerel.edit.neweditor.adjust;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.ga.editor.basecommon.language.LanguageUtils;

import fileops.FileOperationListener;

import lib.editor.widget.GradientSeekBar;

public final class GradientUpdateTask implements Runnable {
    public final int mode;

    public final Object target;

    public final int primary;

    public final int secondary;

    /**
     * The argument order, primary, secondary, mode, target, differs from the field order. The
     * target must match the mode (an HslHelper for 0, a FileOperationListener otherwise), or run
     * throws ClassCastException.
     */
    public GradientUpdateTask(int primary, int secondary, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        int startColor;
        Object obj = this.target;
        int mode = this.mode;
        int primary = this.primary;
        int secondary = this.secondary;
        switch (mode) {
            case 0:
                HslHelper hslHelper = (HslHelper) obj;
                hslHelper.getHslPanelBinding().saturationSeekBar.setCenterColor(primary);
                GradientSeekBar gradientSeekBar = hslHelper.getHslPanelBinding().saturationSeekBar;
                Activity activity = hslHelper.getActivity();
                // In RTL the start colour is primary with its HSV value forced to 0.6. Otherwise
                // it is secondary.
                if (LanguageUtils.isRtl(activity)) {
                    float[] hsv = new float[3];
                    Color.colorToHSV(primary, hsv);
                    hsv[2] = 0.6f;
                    startColor = Color.HSVToColor(hsv);
                } else {
                    startColor = secondary;
                }
                float[] hsv2 = new float[3];
                Color.colorToHSV(primary, hsv2);
                hsv2[2] = 0.6f;
                // The middle stop is always primary at HSV value 0.6, whatever the layout
                // direction.
                int midColor = Color.HSVToColor(hsv2);
                // In left-to-right layouts the end colour is replaced by the same darkened
                // primary. The bar then runs from secondary to dark primary to dark primary, and
                // in RTL it runs from dark primary to dark primary to secondary.
                if (!LanguageUtils.isRtl(activity)) {
                    float[] hsv3 = new float[3];
                    Color.colorToHSV(primary, hsv3);
                    hsv3[2] = 0.6f;
                    secondary = Color.HSVToColor(hsv3);
                }
                gradientSeekBar.startColor = startColor;
                gradientSeekBar.endColor = secondary;
                gradientSeekBar.setCustomProgressBg(null);
                // The middle colour sits 30% of the way along the bar.
                float[] positions = {0.0f, 0.3f, 1.0f};
                float startX = gradientSeekBar.startX;
                float centerY = gradientSeekBar.centerY;
                // The gradient spans the bar's startX to endX at centerY. CLAMP repeats the end
                // colours beyond those points.
                gradientSeekBar.gradient = new LinearGradient(startX, centerY, gradientSeekBar.endX, centerY, new int[]{startColor, midColor, secondary}, positions, Shader.TileMode.CLAMP);
                hslHelper.getHslPanelBinding().saturationSeekBar.invalidate();
                return;
            default:
                // The target is PrivateRecycleNewActivity's restoreListener (a FileOperationListener).
                ((FileOperationListener) obj).onUpdateProgress(primary, secondary);
                return;
        }
    }
}
