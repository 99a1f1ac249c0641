/*
 * A Runnable, posted by FixRangeClearAction, that turns the download and home image views back on
 * in two bottom panels: the fix-range panel binding passed in and the helper's adjust binding. The
 * kind field picks a switch branch.
 */
package com.bramerel.edit.neweditor.adjust;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding;

public final class FixRangeDelayedEnabler implements Runnable {
    /**
     * Only 0 selects its own case; any other value, negative ones included, falls to default,
     * which does the same work.
     */
    public final int kind;
    public final EditorFixRangePanelBinding binding;
    public final FixRangeRVHelper helper;

    public FixRangeDelayedEnabler(EditorFixRangePanelBinding editorFixRangePanelBinding, FixRangeRVHelper fixRangeRVHelper, int i) {
        this.kind = i;
        this.binding = editorFixRangePanelBinding;
        this.helper = fixRangeRVHelper;
    }

    /**
     * Every kind re-enables the same clear and init controls (the bottom bar's two buttons, as
     * TaggedRunnable kind 8 does), in both the panel binding and the adjust binding.
     * FixRangeClearAction posts this 100 ms after it runs.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // setEnabled(true) on a view that is already enabled changes nothing, so running
                // this more than once is harmless.
                EditorFixRangePanelBinding editorFixRangePanelBinding = this.binding;
                editorFixRangePanelBinding.bottomPanel.downloadImageview.setEnabled(true);
                editorFixRangePanelBinding.bottomPanel.homeImageview.setEnabled(true);
                FixRangeRVHelper fixRangeRVHelper = this.helper;
                // The adjust panel's buttons are turned back on together with the fix-range
                // panel's, so neither panel is left with disabled buttons.
                fixRangeRVHelper.adjustBinding.bottomPanel.downloadImageview.setEnabled(true);
                fixRangeRVHelper.adjustBinding.bottomPanel.homeImageview.setEnabled(true);
                return;
            default:
                editorFixRangePanelBinding = this.binding;
                editorFixRangePanelBinding.bottomPanel.downloadImageview.setEnabled(true);
                editorFixRangePanelBinding.bottomPanel.homeImageview.setEnabled(true);
                fixRangeRVHelper = this.helper;
                fixRangeRVHelper.adjustBinding.bottomPanel.downloadImageview.setEnabled(true);
                fixRangeRVHelper.adjustBinding.bottomPanel.homeImageview.setEnabled(true);
                return;
        }
    }
}
