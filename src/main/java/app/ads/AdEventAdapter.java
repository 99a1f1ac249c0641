/*
 * One two-slot holder serves several unrelated listener roles, and each callback casts first and
 * second to the types its own role needs, so calling a method from another role fails with
 * ClassCastException. The roles are: logging a paid native ad event, showing a floating video
 * frame on player info, forwarding a render call to a presenter, recording dropped-event counts
 * for a scheduler, and reporting a failed update check to a listener.
 */
package app.ads;

import actions.NativeRenderNode;
import app.actions.RenderContext;
import app.actions.RenderNode2;
import app.evronex.FloatingVideoController;
import dispatch2.AdEventListener;
import dispatch2.AdValue;
import guard.TaskExecutor;
import presenters.AdPresenter;
import scheduling.SyncScheduler;
import tasks.FailureCallback;
import mediaplayer.MediaPlayerInterface;
import videoview.VideoViewBase;

import android.content.Context;

import com.zaldadex.upgradelib.helper.UpgradeHelper;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.my.target.J_2;
import com.my.target.Q_2;
import com.my.target.W_2;
import com.obrobex.admob.AdmobUnitsDefault;

import gallery.hidepictures.photovault.lockgallery.biz.ViewKtKt;
import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class AdEventAdapter implements AdEventListener, Q_2.d_2, W_2.b_2, MediaPlayerInterface.InfoListener, FailureCallback, TaskExecutor.Callback {
    /**
     * Depends on the role: a Context, FloatingVideoController, AdPresenter, SyncScheduler or
     * UpgradeHelper.
     */
    public final Object first;
    /**
     * Depends on the role: an AdController, FloatingVideoWindowBinding, the cache passed to
     * render, a HashMap of names to Integer counts, or an upgrade listener.
     */
    public final Object second;

    public AdEventAdapter(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // dispatch2.AdEventListener
    public void onAdLoaded(AdValue adRequest) {
        AdController adController = (AdController) this.second;
        String str = adController.adId;
        NativeAd adView = adController.nativeAd;
        // Stays null when the controller holds no native ad or the ad has no response info, so the
        // paid event is then logged without an adapter class name.
        String responseInfo = null;
        if (adView != null) {
            ResponseInfo responseInfo2 = adView.getResponseInfo();
            if (responseInfo2 != null) {
                responseInfo = responseInfo2.getMediationAdapterClassName();
            }
        }
        // The format argument is fixed to "native" here, and the unit id and name come from the
        // controller.
        String str2 = "native";
        String str3 = adController.name;
        Context context = (Context) this.first;
        AdmobUnitsDefault.logPaidEvent(context, adRequest, str, responseInfo, str3, str2);
    }

    @Override // app.video.VideoViewBase.InfoListener
    public void onInfo(MediaPlayerInterface player, int i, int i2) {
        // Once the controller is marked closed, info events leave the frame as it is.
        if (!((FloatingVideoController) this.first).closed) {
            FloatingVideoWindowBinding floatingVideoWindowBinding = (FloatingVideoWindowBinding) this.second;
            ViewKtKt.show(floatingVideoWindowBinding.frameOne);
            String.format(Locale.getDefault(), "OnInfoListener: what=%d, extra=%d",
                    Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, 2));
        }
    }

    @Override
    public void i(RenderNode2 renderNode, RenderContext renderContext) {
        NativeRenderNode nativeRenderNode = (NativeRenderNode) renderNode;
        J_2.a_2 cache = (J_2.a_2) this.second;
        ((AdPresenter) this.first).render(nativeRenderNode, renderContext, cache);
    }

    @Override // guard.TaskExecutor.Callback
    public Object call() {
        SyncScheduler syncScheduler = (SyncScheduler) this.first;
        syncScheduler.getClass();
        // Each entry pairs a transport name with a count, recorded as dropped with reason
        // INVALID_PAYLOD; e.g. an entry "x" → 3 records 3 drops for "x".
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.second).entrySet()) {
            long count = ((Integer) entry.getValue()).intValue();
            syncScheduler.healthMetrics.recordDropped(count, LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        // The callback has no result to return.
        return null;
    }

    @Override // tasks.FailureCallback
    public void onFailure(Exception exception) {
        ((UpgradeHelper) this.first).getClass();
        // The listener then receives null in place of a result.
        UpgradeHelper.log("check update fail");
        ((UpgradeHelper.UpgradeListener) this.second).onResult(null);
    }
}
