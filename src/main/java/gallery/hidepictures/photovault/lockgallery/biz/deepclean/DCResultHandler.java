/*
 * Kotlin-style function object for the deep-clean result screen: type 0 takes a CleanOverviewItem
 * and passes it to updateItem, and any other type takes an Integer progress value, stores it and
 * shows it divided by ten. Unit is returned because the function type needs a value.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import cleanup.overview.CleanOverviewItem;

import functions.FilterPredicate;

public final class DCResultHandler implements FilterPredicate {
    public final DCResultActivity activity;
    public final int type;

    public DCResultHandler(DCResultActivity activity2, int type2) {
        type = type2;
        activity = activity2;
    }

    @Override
    public final Object invoke(Object obj) {
        DCResultActivity dCResultActivity = activity;
        switch (type) {
            case 0:
                CleanOverviewItem cleanOverviewItem = (CleanOverviewItem) obj;
                int i = DCResultActivity.DEFAULT_VALUE;
                dCResultActivity.updateItem(cleanOverviewItem);
                break;
            default:
                // A null value here throws on intValue, so producers must always emit a number.
                Integer num = (Integer) obj;
                dCResultActivity.setProgress(num.intValue());
                // Integer division drops the remainder: a stored progress of 457 shows as "45",
                // and anything from 0 to 9 shows as "0".
                dCResultActivity.getBinding().progressText.setText(String.valueOf(dCResultActivity.getProgress() / 10));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
