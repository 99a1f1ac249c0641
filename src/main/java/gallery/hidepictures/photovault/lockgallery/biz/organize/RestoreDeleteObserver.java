/*
 * Observer that, for each OrganizeRestoreDelete value emitted, starts a coroutine in the
 * quick-organize activity's lifecycle scope and passes it the saved arguments bundle, the value
 * and the activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import android.os.Bundle;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;


public final class RestoreDeleteObserver implements Observer {

    public final QuickOrganizeActivity activity;
    public final Bundle args;

    public RestoreDeleteObserver(QuickOrganizeActivity quickOrganizeActivity, Bundle bundle) {
        this.activity = quickOrganizeActivity;
        this.args = bundle;
    }

    @Override
    public final void onChanged(Object obj) {
        OrganizeRestoreDelete restoreDelete = (OrganizeRestoreDelete) obj;
        int i = QuickOrganizeActivity.INIT_MARKER;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.activity);
        Bundle bundle = this.args;
        // Each emission starts its own coroutine, and every one of them is cancelled with the
        // activity's lifecycle scope when the activity is destroyed.
        kotlinx.coroutines.BuildersKt.launch(lifecycleScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QuickOrganizeActivityInitObserversClosure1x1(bundle, restoreDelete, this.activity, null));
    }
}
