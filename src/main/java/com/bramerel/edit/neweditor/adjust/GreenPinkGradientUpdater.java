/*
 * Gives the adjust slider's thumb a three-colour gradient and redraws it. In right-to-left layouts
 * the two end colours trade places and the middle one stays. The layout direction is read from the
 * helper's activity.
 */
package com.bramerel.edit.neweditor.adjust;

import android.graphics.Color;

import com.ga.editor.basecommon.language.LanguageUtils;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

public final class GreenPinkGradientUpdater implements Runnable {
    public final AdjustRVHelper helper;

    public GreenPinkGradientUpdater(AdjustRVHelper adjustRVHelper) {
        this.helper = adjustRVHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdjustRVHelper adjustRVHelper = this.helper;
        boolean isRtl = LanguageUtils.isRtl(adjustRVHelper.getActivity());
        CustomGradientKt adjustSeekbar = adjustRVHelper.getSeekBar(); // the adjust slider (AdjustRVHelper.seekBar)
        if (isRtl) {
            adjustSeekbar.setThumbGradient(Color.parseColor("#FF318E"), Color.parseColor("#FFFFFF"), Color.parseColor("#09C85C"));
        } else {
            adjustSeekbar.setThumbGradient(Color.parseColor("#09C85C"), Color.parseColor("#FFFFFF"), Color.parseColor("#FF318E"));
        }
        // The slider repaints with the new thumb gradient only after this invalidate.
        adjustSeekbar.invalidate();
    }
}
