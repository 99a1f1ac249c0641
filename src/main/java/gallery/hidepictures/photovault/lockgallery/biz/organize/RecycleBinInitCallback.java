/*
 * Takes a Boolean result. Only when it is true does it launch the recycle bin's init coroutine in
 * the activity's lifecycle scope; false does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.LifecycleOwnerKt;

public final class RecycleBinInitCallback implements kotlin.jvm.functions.Function1 {

    public final OrganizeRecycleBinActivity activity;

    public RecycleBinInitCallback(OrganizeRecycleBinActivity organizeRecycleBinActivity) {
        this.activity = organizeRecycleBinActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        int zeroIndex = OrganizeRecycleBinActivity.ZERO_INDEX;
        if (booleanValue) {
            OrganizeRecycleBinActivity organizeRecycleBinActivity = activity;
            // Because the job belongs to the lifecycle scope, it is cancelled if the activity is
            // destroyed first. invoke returns Unit without waiting.
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(organizeRecycleBinActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OrganizeRecycleBinActivityInitActionClosure(organizeRecycleBinActivity, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
