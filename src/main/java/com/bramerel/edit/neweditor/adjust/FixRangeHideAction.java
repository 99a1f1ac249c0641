/*
 * Function0 that closes the fix-range panel. It queues a TaskRunnable, built with tag 8, the
 * binding and the helper, to run 100 ms later. It then hides the fix-range container and removes
 * its child views.
 */
package com.bramerel.edit.neweditor.adjust;

import android.widget.FrameLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding;

import app.task.TaskRunnable;

public final class FixRangeHideAction implements Function0 {

    public final FixRangeRVHelper helper;

    public final EditorFixRangePanelBinding binding;

    public FixRangeHideAction(FixRangeRVHelper fixRangeRVHelper, EditorFixRangePanelBinding editorFixRangePanelBinding) {
        this.helper = fixRangeRVHelper;
        this.binding = editorFixRangePanelBinding;
    }

    @Override // functions.Function0
    public final Object invoke() {
        FixRangeRVHelper helper = this.helper;
        FrameLayout container = helper.rootBinding.fixRangeContainer;
        // The post is made before the hide and removal, so the queued runnable runs on a container
        // that is already hidden and emptied.
        container.postDelayed(new TaskRunnable(8, this.binding, helper), 100L);
        ViewKtKt.hide(container);
        container.removeAllViews();
        return Unit.INSTANCE;
    }
}
