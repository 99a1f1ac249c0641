/*
 * A callback that hides the fix-range container and removes its child views. It schedules
 * FixRangeDelayedEnabler with kind 0 to run 100 ms later and re-enable the bottom-panel buttons,
 * then returns Unit.
 */
package com.bramerel.edit.neweditor.adjust;

import android.widget.FrameLayout;

import of.Callback;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding;

import app.core.UnitValue;

public final class FixRangeClearAction implements Callback {
    public final FixRangeRVHelper helper;
    public final EditorFixRangePanelBinding binding;

    public FixRangeClearAction(FixRangeRVHelper fixRangeRVHelper, EditorFixRangePanelBinding editorFixRangePanelBinding) {
        this.helper = fixRangeRVHelper;
        this.binding = editorFixRangePanelBinding;
    }

    @Override // functions.Callback
    public final Object invoke() {
        FixRangeRVHelper fixRangeRVHelper = this.helper;
        // The fix-range panel's container in the editor screen (as FixRangeHideAction clears it).
        FrameLayout container = fixRangeRVHelper.rootBinding.fixRangeContainer;
        // The delayed task is posted on the container itself, which stays in the view tree; only
        // its children are removed below, and hiding it does not detach it.
        container.postDelayed(new FixRangeDelayedEnabler(this.binding, fixRangeRVHelper, 0), 100L);
        ViewKtKt.setGone(container);
        container.removeAllViews();
        return UnitValue.INSTANCE;
    }
}
