/*
 * Single-argument callback for the result screen whose mode is fixed at construction. Mode 0 casts
 * its argument to a CleanItem and passes it to updateItem. Any other mode treats the argument as
 * an integer progress value, stores it through setProgress and shows a tenth of it in the progress
 * text.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import app.feedback.CleanItem;

import kotlin.jvm.functions.Function1;


public final class DCResultDataHandler implements Function1 {
    public final DCResultActivity activity;
    public final int mode;

    public DCResultDataHandler(DCResultActivity dCResultActivity, int mode) {
        this.mode = mode;
        this.activity = dCResultActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        DCResultActivity dCResultActivity = this.activity;
        switch (this.mode) {
            case 0:
                CleanItem willCleanItem = (CleanItem) obj;
                int requestCode = DCResultActivity.REQUEST_CODE;
                dCResultActivity.updateItem(willCleanItem);
                return kotlin.Unit.INSTANCE;
            default:
                int intValue = ((Integer) obj).intValue();
                dCResultActivity.setProgress(intValue);
                // Integer division drops the remainder, so a progress of 457 shows as 45.
                dCResultActivity.getBinding().progressText.setText(String.valueOf(intValue / 10));
                return kotlin.Unit.INSTANCE;
        }
    }
}
