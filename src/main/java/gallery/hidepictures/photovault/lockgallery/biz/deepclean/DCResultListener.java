/*
 * Same dispatch as DCResultHandler, as a separate function object: type 0 forwards a
 * CleanOverviewItem to updateItem, and any other type records an Integer progress and displays it
 * scaled down by ten. It returns Unit to satisfy the function type.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import cleanup.overview.CleanOverviewItem;

import functions.FilterPredicate;

public final class DCResultListener implements FilterPredicate {
    public final DCResultActivity activity;
    public final int type;

    public DCResultListener(DCResultActivity dCResultActivity, int i) {
        type = i;
        activity = dCResultActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        DCResultActivity dCResultActivity = activity;
        switch (this.type) {
            case 0:
                CleanOverviewItem cleanOverviewItem = (CleanOverviewItem) obj;
                int i = DCResultActivity.DEFAULT_VALUE;
                dCResultActivity.updateItem(cleanOverviewItem);
                break;
            default:
                Integer num = (Integer) obj;
                // Progress is stored on the activity first, and the text is then read back from
                // it, so the shown value always matches what was stored.
                dCResultActivity.setProgress(num.intValue());
                // Truncating division by ten: 999 displays "99" and 5 displays "0".
                dCResultActivity.getBinding().progressText.setText(String.valueOf(dCResultActivity.getProgress() / 10));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
