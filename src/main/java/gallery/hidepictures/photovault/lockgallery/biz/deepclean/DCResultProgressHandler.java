/*
 * Function1 callback for the result activity with a mode set at construction. Mode 0 hands a
 * CleanItem argument to updateItem. Every other mode unboxes an Integer, passes it to setProgress
 * and writes the value divided by ten into the progress text.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import app.feedback.CleanItem;

import kotlin.jvm.functions.Function1;


public final class DCResultProgressHandler implements Function1 {
    public final DCResultActivity activity;
    public final int mode;

    public DCResultProgressHandler(DCResultActivity dCResultActivity, int mode) {
        this.mode = mode;
        this.activity = dCResultActivity;
    }

    @Override // kotlin.jvm.functions.Function1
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
                // Integer division drops the last digit, so 999 shows as 99; a null argument fails
                // at the unboxing above.
                dCResultActivity.getBinding().progressText.setText(String.valueOf(intValue / 10));
                return kotlin.Unit.INSTANCE;
        }
    }
}
