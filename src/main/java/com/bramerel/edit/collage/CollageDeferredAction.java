package com.bramerel.edit.collage;

import com.bramerel.edit.neweditor.adjust.AdjustRVHelper;
import com.bramerel.edit.neweditor.adjust.HslHelper;

import kotlin.Lazy;
import kotlin.Unit;
import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;

import of.Callback;

/**
 * kind picks the action. 0 builds the AdjustRVHelper, 1 hides sheetView, and any other value shows
 * the bottom sheet.
 */
public final class CollageDeferredAction implements Callback {
    public final int kind;
    public final CollageActivity activity;

    public CollageDeferredAction(CollageActivity collageActivity, int i) {
        this.kind = i;
        this.activity = collageActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = CollageActivity.DEFAULT_FLAG;
                CollageActivity collageActivity = this.activity;
                // Reading hslHelperLazy's value here creates the HslHelper if it is not built yet.
                // The seek bar is the adjust panel's one slider, its gradientView (as AdjustPanelInitializer sets it up).
                return new AdjustRVHelper(collageActivity, collageActivity.getAdjustPanelBinding(), collageActivity.getAdjustPanelBinding().gradientView, collageActivity.getBinding().adjustRecycler, collageActivity.getBinding().adjustTitle, collageActivity.getBinding().adjustReset, collageActivity.getBinding().adjustUndo, collageActivity.getPhotoEditor(), (HslHelper) ((Lazy) collageActivity.hslHelperLazy).getValue(), true);
            case 1:
                int i2 = CollageActivity.DEFAULT_FLAG;
                // left out: hiding the collage's sheetView (ActivityCollageBinding.sheetView exists nowhere) (README)
                return Unit.INSTANCE;
            default:
                int i3 = CollageActivity.DEFAULT_FLAG;
                // hideMenu's end action: the sheet fades back in (as CollageActionFunction kind 0).
                this.activity.animateBottomSheetIn();
                return Unit.INSTANCE;
        }
    }
}
