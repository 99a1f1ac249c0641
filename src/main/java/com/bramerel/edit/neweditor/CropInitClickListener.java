/*
 * On click, hands CropRVNewHelper a closure bound to that same helper and runs it through the
 * helper's continue scope.
 */
package com.bramerel.edit.neweditor;

import android.view.View;

public final class CropInitClickListener implements View.OnClickListener {
    public final CropRVNewHelper helper;

    public CropInitClickListener(CropRVNewHelper cropRVNewHelper) {
        this.helper = cropRVNewHelper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CropRVNewHelper cropRVNewHelper = this.helper;
        // The closure gets the helper as its argument, so it acts on the same instance that runs
        // it.
        cropRVNewHelper.runInContinueScope(new CropRVNewHelperInitViewClosure6x1(cropRVNewHelper));
    }
}
