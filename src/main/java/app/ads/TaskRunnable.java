package app.ads;

import com.elnerex.spananimation.SpanAnimationController;

import gallery.hidepictures.photovault.lockgallery.biz.helper.SpanAnimationUtilsKtKt;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;

/**
 * mode picks the branch in run. primary and secondary are cast to the types that branch expects,
 * so they must match the constructor used.
 * Kinds 0 (Ad Manager view internals), 2 (c8 U_2/h_2), 3 and 4 (Play services measurement), 5 (ML
 * Kit task executor), 6 (Play services tasks continuation) and 8 (Play billing y3.b_2 with
 * AdsCallbackAdapter), with the constructors that only built them, and kind 1 (dev.in.common
 * DownloadService, which exists nowhere) are left out: nothing passes them.
 */
public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object primary;
    public final Object secondary;

    public TaskRunnable(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 7:
                SpanAnimationUtilsKtKt.enableScrollingParents((SpanAnimationController) primary, ((FragmentContentBinding) ((ContentFragment) this.secondary).requireViewBinding()).recyclerView);
                break;
        }
    }

    /**
     * secondary comes first here, unlike the three-argument constructor. flag is not stored.
     */
    public TaskRunnable(Object secondary, int mode, Object primary, boolean flag) {
        this.mode = mode;
        this.secondary = secondary;
        this.primary = primary;
    }
}
