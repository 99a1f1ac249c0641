/*
 * Two-argument callback that reads a Boolean from its first argument and posts a MainLockRunnable,
 * carrying the activity and the selected items, to the UI thread. The second argument is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainLockHandler implements Function2 {
    public final MainActivity activity;
    public final ArrayList selectedItems;

    public MainLockHandler(MainActivity mainActivity, ArrayList arrayList) {
        this.activity = mainActivity;
        this.selectedItems = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        MainActivity mainActivity = this.activity;
        MainLockRunnable mainLockRunnable = new MainLockRunnable(booleanValue, mainActivity, this.selectedItems);
        mainActivity.runOnUiThread(mainLockRunnable);
        return Unit.INSTANCE;
    }
}
