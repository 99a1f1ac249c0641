/*
 * Runnable that sets the fix-range gradient view's thumb gradient to three fixed colours. In a
 * right-to-left locale the first and last colours swap while the middle one stays. It then
 * invalidates the view.
 */
package com.bramerel.edit.neweditor.adjust;

import android.graphics.Color;

import com.ga.editor.basecommon.language.LanguageUtils;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding;

public final class FixRangeColorUpdater implements Runnable {
    public final FixRangeRVHelper helper;

    public FixRangeColorUpdater(FixRangeRVHelper fixRangeRVHelper) {
        this.helper = fixRangeRVHelper;
    }

    @Override
    public final void run() {
        FixRangeRVHelper helper = this.helper;
        boolean rtl = LanguageUtils.isRtl(helper.activity);
        EditorFixRangePanelBinding editorFixRangePanelBinding = helper.binding;
        // The RTL check is made each time run executes, so the order follows the activity's
        // current layout direction.
        if (rtl) {
            editorFixRangePanelBinding.gradientView.setThumbGradient(Color.parseColor("#FBF65A"), Color.parseColor("#B8B2AE"), Color.parseColor("#5A4EDE"));
        } else {
            editorFixRangePanelBinding.gradientView.setThumbGradient(Color.parseColor("#5A4EDE"), Color.parseColor("#B8B2AE"), Color.parseColor("#FBF65A"));
        }
        // Without invalidate, the new gradient would not be drawn until something else redraws the
        // view.
        editorFixRangePanelBinding.gradientView.invalidate();
    }
}
