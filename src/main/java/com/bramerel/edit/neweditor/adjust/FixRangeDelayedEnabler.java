package com.bramerel.edit.neweditor.adjust;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding;

public final class FixRangeDelayedEnabler implements Runnable {
    public final int kind;
    public final EditorFixRangePanelBinding binding;
    public final FixRangeRVHelper helper;

    public FixRangeDelayedEnabler(EditorFixRangePanelBinding editorFixRangePanelBinding, FixRangeRVHelper fixRangeRVHelper, int i) {
        this.kind = i;
        this.binding = editorFixRangePanelBinding;
        this.helper = fixRangeRVHelper;
    }

    /**
     * Every kind re-enables the same clear and init controls, in both the panel binding and the
     * activity binding. FixRangeClearAction posts this 100 ms after it runs.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EditorFixRangePanelBinding editorFixRangePanelBinding = this.binding;
                editorFixRangePanelBinding.controls.clearView.setEnabled(true);
                editorFixRangePanelBinding.controls.initView.setEnabled(true);
                FixRangeRVHelper fixRangeRVHelper = this.helper;
                fixRangeRVHelper.adjustBinding.controls.clearView.setEnabled(true);
                fixRangeRVHelper.adjustBinding.controls.initView.setEnabled(true);
                return;
            default:
                editorFixRangePanelBinding = this.binding;
                editorFixRangePanelBinding.controls.clearView.setEnabled(true);
                editorFixRangePanelBinding.controls.initView.setEnabled(true);
                fixRangeRVHelper = this.helper;
                fixRangeRVHelper.adjustBinding.controls.clearView.setEnabled(true);
                fixRangeRVHelper.adjustBinding.controls.initView.setEnabled(true);
                return;
        }
    }
}
