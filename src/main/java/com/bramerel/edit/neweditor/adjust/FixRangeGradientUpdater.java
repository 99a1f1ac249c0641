/*
 * Gives the fix-range panel's gradient view a three-colour thumb gradient and redraws it. In
 * right-to-left layouts the two end colours are swapped and the middle one stays. The layout
 * direction comes from the helper's activity field.
 */
package com.bramerel.edit.neweditor.adjust;

import android.graphics.Color;

import com.ga.editor.basecommon.language.LanguageUtils;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding;

public final class FixRangeGradientUpdater implements Runnable {
    public final FixRangeRVHelper helper;

    public FixRangeGradientUpdater(FixRangeRVHelper fixRangeRVHelper) {
        this.helper = fixRangeRVHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FixRangeRVHelper fixRangeRVHelper = this.helper;
        boolean isRtl = LanguageUtils.isRtl(fixRangeRVHelper.activity);
        EditorFixRangePanelBinding binding = fixRangeRVHelper.binding;
        if (isRtl) {
            binding.gradientView.setThumbGradient(Color.parseColor("#FBF65A"), Color.parseColor("#B8B2AE"), Color.parseColor("#5A4EDE"));
        } else {
            binding.gradientView.setThumbGradient(Color.parseColor("#5A4EDE"), Color.parseColor("#B8B2AE"), Color.parseColor("#FBF65A"));
        }
        // Without this redraw the new gradient would not show until something else invalidated the
        // view.
        binding.gradientView.invalidate();
    }
}
