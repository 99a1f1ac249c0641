/*
 * Runnable that gives the fix-range gradient view a three-colour thumb gradient with its own fixed
 * colours. In a right-to-left locale the first and last colours swap around the same middle
 * colour. It then invalidates the view so the change is drawn.
 */
package com.bramerel.edit.neweditor.adjust;

import android.graphics.Color;

import com.ga.editor.basecommon.language.LanguageUtils;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding;

public final class FixRangeTintUpdater implements Runnable {
    public final FixRangeRVHelper helper;

    public FixRangeTintUpdater(FixRangeRVHelper fixRangeRVHelper) {
        this.helper = fixRangeRVHelper;
    }

    @Override
    public final void run() {
        FixRangeRVHelper helper = this.helper;
        boolean rtl = LanguageUtils.isRtl(helper.activity);
        EditorFixRangePanelBinding editorFixRangePanelBinding = helper.binding;
        // The locale is checked on every run, so calling run again after a direction change
        // reorders the colours.
        if (rtl) {
            editorFixRangePanelBinding.gradientView.setThumbGradient(Color.parseColor("#DE6DB9"), Color.parseColor("#B2AEA1"), Color.parseColor("#71D450"));
        } else {
            editorFixRangePanelBinding.gradientView.setThumbGradient(Color.parseColor("#71D450"), Color.parseColor("#B2AEA1"), Color.parseColor("#DE6DB9"));
        }
        editorFixRangePanelBinding.gradientView.invalidate();
    }
}
