/*
 * Starts the background photo delete for the recycle-bin activity; DeleteDialogCallback hands this
 * runnable to PrivateFolderManager.runInBatches once the file delete succeeds. Each run launches a
 * new coroutine given the photo list and permanent flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

public final class DeletePhotosRunnable implements Runnable {
    public final PrivateRecycleNewActivity activity;
    public final ArrayList photos;
    public final boolean permanent;

    public DeletePhotosRunnable(PrivateRecycleNewActivity activity, ArrayList photos, boolean permanent) {
        this.activity = activity;
        this.photos = photos;
        this.permanent = permanent;
    }

    @Override
    public final void run() {
        int i = PrivateRecycleNewActivity.NO_ARG;
        PrivateRecycleNewActivity privateRecycleNewActivity = this.activity;
        // lifecycleScope cancels the coroutine when the activity is destroyed, and activity.scope
        // supplies its coroutine context.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(privateRecycleNewActivity), privateRecycleNewActivity.scope, kotlinx.coroutines.CoroutineStart.DEFAULT, new PrivateRecycleNewActivityDoDeletePhotosCallbackClosure1x1(this.photos, privateRecycleNewActivity, this.permanent));
    }
}
