package app.dispatch2;

import app.ads.client.MobileAdsManager;
import app.ads.client.ResponseHolder;

import content.ContentFetcher;
import content.FetchConstants;
import content.ResultHolder;

import dispatch.ToneAdjustFilter;

import runtime.AdsRuntime;

import logging.AdLog;

import async.CompletionCallback;

import messaging.MessengerClient;

import ui.stars.anim.StarAnimator;

import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteFilesTask;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;

import android.opengl.GLES20;
import android.os.Looper;
import android.os.RemoteException;

import com.obrobex.rate.view.StarCheckView;

import com.google.android.gms.internal.ads.zzbac;
import com.google.android.gms.internal.ads.zzbev;
import com.google.android.gms.internal.ads.zzbmk;
import com.google.android.gms.ads.BaseAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import jp.co.cyberagent.android.gpuimage.GPUImageV2;

/**
 * One runnable that switches on taskType, so each type value picks what the target is cast to; a
 * target of the wrong class fails with ClassCastException when run.
 */
public final class ViewTask implements Runnable {

    public final int taskType;

    public final Object target;

    public ViewTask(Object obj, int i) {
        taskType = i;
        target = obj;
    }

    private final void refreshManager() {
        MobileAdsManager manager = (MobileAdsManager) this.target;
        synchronized (manager.statusLock) {
            manager.initialize();
        }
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
            case 2:
                GPUImageV2 gpuImage = (GPUImageV2) this.target;
                // notify is only legal while holding the monitor, so the call and the wake-up
                // share one lock.
                synchronized (gpuImage.e) {
                    gpuImage.e.f();
                    gpuImage.e.notify();
                }
                break;
            case 3:
                refreshManager();
                break;
            case 4:
                zzbmk response = ((ResponseHolder) this.target).response;
                if (response != null) {
                    try {
                        // An empty list is passed; a remote failure only changes the log level to
                        // 5.
                        response.zzb(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        AdLog.setLogLevel(5);
                        return;
                    }
                }
                return;
            case 5:
                ResultHolder resultHolder = (ResultHolder) this.target;
                AdsRuntime.services.resources.register(resultHolder.value);
                return;
            case 6:
                ContentFetcher contentFetcher = (ContentFetcher) this.target;
                if (contentFetcher.enabled) {
                    // Fetching starts only when enabled and either content or request is not ready
                    // yet.
                    if (!contentFetcher.isContentReady() || !contentFetcher.isRequestReady()) {
                        if (((Boolean) zzbev.zzb.zze()).booleanValue()) {
                            Object lock = contentFetcher.lock;
                            synchronized (lock) {
                                if (Looper.getMainLooper() != null) {
                                    // The fetcher is created lazily under the lock, so concurrent
                                    // runs share one instance.
                                    if (contentFetcher.fetcher == null) {
                                        contentFetcher.fetcher = new zzbac();
                                    }
                                    contentFetcher.fetcher.zzd();
                                    int i = FetchConstants.flag;
                                    AdLog.debug("start fetching content...");
                                }
                            }
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                return;
            case 7:
                IOException timeout = new IOException("TIMEOUT");

                ((CompletionCallback) this.target).fail(timeout);
                return;
            case 8:
                ((MessengerClient) this.target).failAll(2, "Service disconnected");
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
                ProgressDialog2 progressDialog = task.state.progressDialog;
                if (progressDialog != null) {
                    progressDialog.hideProgress();
                }
                // Progress is reset even when no dialog is showing.
                task.state.progress = 0;
                return;
        }
    }
}
