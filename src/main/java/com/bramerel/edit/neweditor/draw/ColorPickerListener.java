/*
 * Forwards colors from a fade view to a PickColorView: each step previews the color and schedules
 * the view's hide action one second later, while start and end cancel that pending hide. A fully
 * transparent color is reported as the fixed value -1000000 instead of the color.
 */
package com.bramerel.edit.neweditor.draw;

import android.graphics.Color;

import app.dispatch.SwitchLambda;

import fade.FadeView;


public final class ColorPickerListener implements FadeView.FadeListener {
    public final PickColorView view;

    @Override // fade.FadeView.FadeListener
    public final void onFadeEnd() {
        PickColorView pickColorView = this.view;
        pickColorView.removeCallbacks(pickColorView.hideRunnable);
    }

    @Override // fade.FadeView.FadeListener
    public final void onFadeStart(int color) {
        PickColorView pickColorView = this.view;
        int alpha = Color.alpha(color);
        HelperCallback onColorSelected = pickColorView.onColorSelected;
        if (alpha == 0) {
            onColorSelected.invoke(-1000000);
        } else {
            // OR-ing in 0xff000000 forces full opacity, e.g. 0x80FF0000 becomes 0xFFFF0000; the
            // preview path keeps alpha as given.
            onColorSelected.invoke(color | 0xff000000);
        }
        pickColorView.removeCallbacks(pickColorView.hideRunnable);
    }

    @Override // fade.FadeView.FadeListener
    public final void onFadeStep(int color) {
        PickColorView pickColorView = this.view;
        // Removing before reposting means the hide runs only one second after the latest step.
        pickColorView.removeCallbacks(pickColorView.hideRunnable);
        int alpha = Color.alpha(color);
        SwitchLambda onColorPreview = pickColorView.onColorPreview;
        if (alpha == 0) {
            onColorPreview.invoke(-1000000);
        } else {
            onColorPreview.invoke(color);
        }
        pickColorView.postDelayed(pickColorView.hideRunnable, 1000L);
    }

    public ColorPickerListener(PickColorView pickColorView) {
        this.view = pickColorView;
    }
}
