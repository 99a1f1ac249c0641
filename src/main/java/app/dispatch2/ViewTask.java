package app.dispatch2;

import dispatch.ToneAdjustFilter;

import ui.stars.anim.StarAnimator;

import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteFilesTask;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;

import android.opengl.GLES20;

import com.obrobex.rate.view.StarCheckView;

import com.google.android.gms.ads.BaseAdView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One runnable that switches on taskType, so each type value picks what the target is cast to; a
 * target of the wrong class fails with ClassCastException when run.
 * Types 2 (GPUImage internals), 3 with refreshManager and 4 to 6 (Play services ads internals:
 * MobileAdsManager, zzbmk, ads runtime, zzbac content fetcher), 7 (a Play services RPC timeout)
 * and 8 (cloud messaging MessengerClient) are left out: nothing passes them.
 */
public final class ViewTask implements Runnable {

    public final int taskType;

    public final Object target;

    public ViewTask(Object obj, int i) {
        taskType = i;
        target = obj;
    }

    /**
     * Every branch returns or breaks after one action, so a task does exactly one job.
     */
    public final void run() {
        switch (taskType) {
            case 0:
                // The ad view's public destroy(), whose internals this case had copied.
                ((BaseAdView) this.target).destroy();
                return;
            case 1:
                ToneAdjustFilter colorFilter = (ToneAdjustFilter) this.target;
                // Sets the background colour uniform to black, since every channel is 0 / 255 = 0.
                GLES20.glUniform3f(colorFilter.shadowsTintColorLoc, (float) 0 / 255.0f, (float) 0 / 255.0f, (float) 0 / 255.0f);
                return;
            case 9:
                StarAnimator animator = (StarAnimator) this.target;
                ArrayList arrayList = animator.views;
                // Resets only when views exist and position is negative; with an empty list
                // animateStep gets an end index of -1.
                if (arrayList != null && animator.position < 0) {
                    animator.animating = false;
                    if (arrayList != null) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            StarCheckView starCheckView = (StarCheckView) it.next();
                            if (starCheckView != null) {
                                starCheckView.setCheck(false);
                            }
                        }
                    }
                    animator.animateStep(0, arrayList.size() - 1, true);
                }
                return;
            default:
                // Every taskType above 9 falls here and is treated as a DeleteFilesTask.
                DeleteFilesTask task = (DeleteFilesTask) this.target;
                ProgressDialog2 progressDialog = task.state.dialog;
                if (progressDialog != null) {
                    progressDialog.dismissSafely();
                }
                // Progress is reset even when no dialog is showing.
                task.state.deletedCount = 0;
                return;
        }
    }
}
