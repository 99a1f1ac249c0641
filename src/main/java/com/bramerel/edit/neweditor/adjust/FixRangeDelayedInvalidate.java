/*
 * Function0 that posts a TaggedRunnable, built with tag 8, the panel binding and the helper, onto
 * the fix-range container. The runnable runs 100 ms later, and the function returns Unit.
 */
package com.bramerel.edit.neweditor.adjust;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding;

import app.callbacks2.TaggedRunnable;

public final class FixRangeDelayedInvalidate implements Function0 {

    public final FixRangeRVHelper helper;

    public final EditorFixRangePanelBinding binding;

    public FixRangeDelayedInvalidate(FixRangeRVHelper fixRangeRVHelper, EditorFixRangePanelBinding editorFixRangePanelBinding) {
        this.helper = fixRangeRVHelper;
        this.binding = editorFixRangePanelBinding;
    }

    @Override // functions.Function0
    public final Object invoke() {
        FixRangeRVHelper helper = this.helper;
        // postDelayed queues the runnable on the container's message queue, so invoke returns
        // before the runnable runs.
        helper.rootBinding.fixRangeContainer.postDelayed(new TaggedRunnable(8, this.binding, helper), 100L);
        return Unit.INSTANCE;
    }
}
