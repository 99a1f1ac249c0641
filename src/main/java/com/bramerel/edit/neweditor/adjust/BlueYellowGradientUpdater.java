/*
 * Sets the adjust slider's thumb to a three-colour gradient and redraws it. In right-to-left
 * layouts the two end colours swap places while the middle colour stays. This keeps each colour at
 * the same visual end of the slider whatever the layout direction.
 */
package com.bramerel.edit.neweditor.adjust;

import android.graphics.Color;

import com.ga.editor.basecommon.language.LanguageUtils;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

public final class BlueYellowGradientUpdater implements Runnable {
    public final AdjustRVHelper helper;

    public BlueYellowGradientUpdater(AdjustRVHelper adjustRVHelper) {
        this.helper = adjustRVHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdjustRVHelper adjustRVHelper = this.helper;
        boolean isRtl = LanguageUtils.isRtl(adjustRVHelper.getActivity());
        CustomGradientKt adjustSeekbar = adjustRVHelper.getSeekBar(); // the adjust slider (AdjustRVHelper.seekBar)
        if (isRtl) {
            adjustSeekbar.setThumbGradient(Color.parseColor("#FFF819"), Color.parseColor("#FFFFFF"), Color.parseColor("#4535FE"));
        } else {
            adjustSeekbar.setThumbGradient(Color.parseColor("#4535FE"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFF819"));
        }
        // Needed because the new gradient shows only once the view draws again.
        adjustSeekbar.invalidate();
    }
}
