/*
 * Each run starts one PrivateRecycleNewActivityDoDeletePhotosCallbackClosure1x1 in the activity's
 * lifecycle scope, carrying the photo list, the activity and the recycle flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy;

import androidx.lifecycle.LifecycleOwnerKt;

import launcher.CoroutineLauncher;

import java.util.ArrayList;

public final class DeletePhotosTask implements Runnable {
    public final PrivateRecycleNewActivity activity;
    public final ArrayList photos;
    public final boolean isRecycle;

    public DeletePhotosTask(PrivateRecycleNewActivity activity, ArrayList photos, boolean isRecycle) {
        this.activity = activity;
        this.photos = photos;
        this.isRecycle = isRecycle;
    }

    @Override
    public final void run() {
        int i = PrivateRecycleNewActivity.NO_ARG;
        PrivateRecycleNewActivity activity = this.activity;
        // Unlike DeleteAllAction, which passes null here, this passes activity.fileOperator as the
        // launch's second argument. The lifecycle scope ties the work to the activity's lifetime.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), activity.fileOperator, null, new PrivateRecycleNewActivityDoDeletePhotosCallbackClosure1x1(photos, activity, isRecycle, null), 2);
    }
}
