/*
 * Observes OrganizeRestoreDelete values. Only when the saved-state Bundle is null does it launch a
 * coroutine in the activity's lifecycle scope to handle each value together with the activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

public final class QuickOrganizeResultObserver implements Observer {

    /**
     * This is the saved-instance Bundle captured when the observer is created. While it is
     * non-null, every observed value is ignored.
     */
    public final Bundle savedState;
    public final QuickOrganizeActivity activity;

    public QuickOrganizeResultObserver(Bundle bundle, QuickOrganizeActivity quickOrganizeActivity) {
        this.savedState = bundle;
        this.activity = quickOrganizeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        OrganizeRestoreDelete organizeRestoreDelete = (OrganizeRestoreDelete) obj;
        int staticIndex = QuickOrganizeActivity.STATIC_INDEX;
        if (savedState == null) {
            QuickOrganizeActivity quickOrganizeActivity = activity;
            // The closure receives the value and the activity, and onChanged returns before the
            // launched work completes.
            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(quickOrganizeActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QuickOrganizeActivityInitObserversClosure1x1(organizeRestoreDelete, quickOrganizeActivity, null));
        }
    }
}
