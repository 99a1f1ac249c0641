/*
 * Relays FadeView callbacks to a MosaicView. Each step passes the color to the view's host
 * callback and reposts the view's hide runnable one second out. The start callback passes an
 * opaque form of the color to the model callback. Both start and end cancel any pending hide.
 */
package app.imageeditor.view;

import android.graphics.Color;

import fade.FadeView;

import me.selnotec.imaging.EventTracking;

public final class ColorPickerListener implements FadeView.FadeListener {
    public final MosaicView pickerView;

    @Override
    public final void onFadeStart(int i) {
        MosaicView pickerView = this.pickerView;
        pickerView.getClass();
        // A fully transparent color is replaced by the fixed value -1000000 rather than being
        // forced opaque.
        if (Color.alpha(i) == 0) {
            int defaultMode = EventTracking.DEFAULT_MODE;
            pickerView.model.invoke(-1000000);
        } else {
            // OR-ing with 0xFF000000 sets alpha to 255, so for example 0x80FF0000 becomes
            // 0xFFFF0000.
            pickerView.model.invoke(i | 0xFF000000);
        }
        pickerView.removeCallbacks(pickerView.hideRunnable);
    }

    @Override
    public final void onFadeEnd() {
        MosaicView pickerView = this.pickerView;
        pickerView.removeCallbacks(pickerView.hideRunnable);
    }

    @Override
    public final void onFadeStep(int i) {
        MosaicView pickerView = this.pickerView;
        // Removing before reposting below keeps at most one hide pending, so it fires 1000 ms
        // after the final step.
        pickerView.removeCallbacks(pickerView.hideRunnable);
        if (Color.alpha(i) == 0) {
            int defaultMode = EventTracking.DEFAULT_MODE;
            pickerView.host.invoke(-1000000);
        } else {
            pickerView.host.invoke(i);
        }
        pickerView.postDelayed(pickerView.hideRunnable, 1000L);
    }

    public ColorPickerListener(MosaicView mosaicView) {
        this.pickerView = mosaicView;
    }
}
