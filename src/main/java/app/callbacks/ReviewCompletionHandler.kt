package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.obrobex.admob.AdmobHelper
import app.support.ActionDispatcher
import org.greenrobot.eventbus.EventBus
import app.favorite.DebugModeEvent
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import androidx.media3.common.Metadata
import app.ads2.NativeAdapter
import player.XPlayer
import app.playerutil.ListenerSet
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import videoview.VideoViewCallbacks

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ss.video.VideoPlayLogger
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils


/**
 * `first` and `second` are cast to whatever each callback expects. A mismatch only surfaces as a
 * ClassCastException when that callback runs.
 * Left out, as app code builds this only as a paid-event and a review-completion listener:
 * onQueryPurchasesResponse (an InMobi SDK internal, mh.b) and then (Firebase Remote Config's
 * ConfigFetchHandler internals), with their PurchasesResponseListener and Continuation sides.
 */
class ReviewCompletionHandler(val first:Any?, val second:Any?):ListenerSet.Event<Any?>,
    VideoViewCallbacks.ProgressListener, Deferred.DeferredHandler<Any?>, OnCompleteListener<Any?>, OnPaidEventListener{
    override fun onProgress(p0: Int) {
        val mPlayer = first as XPlayer
        Log.e("XPlayer","error code: "+p0)
        // Once the player is released or the activity is finishing, nothing is logged and
        // `onPlayFailed` is not called.
        if (mPlayer.isReleased || (second as PlayerActivity).isFinishing) {
            return
        }
        VideoPlayLogger.setErrorCode(p0)
        // The index is bounds-checked before the lookup. Any exception is printed and skipped, so
        // `onPlayFailed` below still runs.
        try {
            val videos = mPlayer.playlist
            if (videos != null) {
                val idx = mPlayer.playlistIndex
                if (idx >= 0 && idx < videos.size) {
                    val media = videos.get(idx)
                    val f = media.id
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mPlayer.onPlayFailed(mPlayer.currentPath)
    }

    override fun invoke(p0: Any?) {
        (p0 as androidx.media3.exoplayer.analytics.AnalyticsListener).onMetadata(first as androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, second as Metadata)
    }

    @Suppress("UNCHECKED_CAST")
    override fun handle(p0: Provider<Any?>) {
        (first as Deferred.DeferredHandler<Any?>).handle(p0)
        (second as Deferred.DeferredHandler<Any?>).handle(p0)
    }

    override fun onPaidEvent(p0: AdValue) {
        val adapter = second as NativeAdapter
        val nativeAd = adapter.unitId
        val ad = adapter.rewardedAd
        // A null rewarded ad passes null response info to the logger.
        val responseInfo = ad?.getResponseInfo()
        AdmobHelper.logPaidEvent(first as Context,p0,nativeAd,responseInfo?.a(), adapter.source, adapter.placement)
    }

    override fun onComplete(p0: Task<Any?>) {
        val succeeded = p0.isSuccessful
        val context = first as Context
        if (succeeded) {
            val reviewInfo = p0.result as ReviewInfo
            if (context is Activity){
                val manager = second as ReviewManager
                // The review dialog is shown by the library's own review flow (a no-op review
                // info completes at once and launches nothing).
                @Suppress("UNCHECKED_CAST")
                val result = manager.launchReviewFlow(context, reviewInfo) as Task<Any?>
                result.addOnCompleteListener(ActionDispatcher(context,16))
            }
        } else {
            // isComplete always holds in a completion callback, so every failure shows the info
            // page. `isRateShowing` is cleared on every failure path but is not touched on success.
            if(p0.isComplete) {
                EventBus.getDefault().post(DebugModeEvent(true))
                RateUtils.showInfoPage(context)
            }
            RateUtils.isRateShowing = false
        }
    }
}
