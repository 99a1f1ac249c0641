package app.callbacks

import app.callbacks4.PlayerListener as AnalyticsCallbacks
import app.dispatch6.AdErrorType
import app.dispatch6.AdResult
import adcore.BannerAdResult
import logging.AdLog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import appupdate.InstallStatusInfo
import banner.BannerResultHandler
import bundles.BundleReceiver
import com.zaldadex.upgradelib.helper.FlexibleUpdateListener
import com.zaldadex.upgradelib.helper.UpdateHelper
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.google.android.exoplayer2.X_2
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.my.target.W_2
import com.google.firebase.components.ComponentFactory as ComponentCreator
import com.google.firebase.components.ComponentContainer as ComponentLookup
import components.QualifiedType
import com.google.android.exoplayer2.decoder.DecoderCounters
import app.exo.util.ExoListenerSet
import forwarding.BundleForwarder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryManagerActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListDirViewHolder
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import app.intent.InsetsHelper as InsetUtils
import listeners.ItemListener
import loading.LoadEventDetails
import loading.MediaLoadDetails
import androidx.media3.exoplayer.analytics.AnalyticsListener as MediaAnalyticsListener
import androidx.media3.common.util.ListenerSet as Media3ListenerSet
import result.ActivityOutcome
import result.OutcomeCallback
import scheduling.PendingWork
import sync.SyncGuard
import tracks.TrackSelectionInfo
import workinit.ContextInitializer
import java.io.IOException

// One callback object for many listener types; `kind` selects the behaviour and `target` holds the captured value.
class MultiCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    ExoListenerSet.Event<Any>,
    com.my.target.v_2.a_2,
    ComponentCreator<Any?>,
    W_2.b_2,
    androidx.compose.ui.graphics.colorspace.h_2,
    Media3ListenerSet.Event<Any>,
    androidx.core.view.OnApplyWindowInsetsListener,
    UpgradeHelper.InstallListener,
    OutcomeCallback<Any?>,
    ItemListener<Any?>,
    BundleReceiver,
    SyncGuard.GuardedSection<Any?> {

    /**
     * The kind chosen at construction decides which listener type `o` is cast to. A kind not
     * listed here, such as 15, falls through to onLoadError, and a mismatched listener throws
     * ClassCastException.
     */
    override fun invoke(o: Any) {
        when (kind) {
            0 -> (o as AnalyticsCallbacks).onDecoderEnabled(target as AnalyticsCallbacks.EventTime?)
            5 -> (o as androidx.media3.common.Player.Listener).onMetadata(target as androidx.media3.common.Metadata)
            8 -> {
                val listener = o as X_2.c_2
                val playerInfo = target as com.google.android.exoplayer2.V_2
                // Both arguments are read from the captured player info when the event is
                // dispatched, not when this callback is created.
                listener.onPlayerStateChanged(playerInfo.l, playerInfo.e)
            }
            9 -> (o as X_2.c_2).T(target as TrackSelectionInfo?)
            10 ->
                (o as X_2.c_2).f(
                    (target as com.google.android.exoplayer2.z_2.b_2).`this$0`.P
                )
            else -> (o as MediaAnalyticsListener).onLoadError(target as MediaLoadDetails?)
        }
    }

    /**
     * This is a piecewise curve with its break at x = e*d: a power curve above and a straight line
     * below. With a=2, b=1, c=0, d=0.5 and e=0.1, the break is 0.05, so x=0.25 gives 0.5 and
     * x=0.04 gives 0.08.
     */
    override fun l(x: Double): Double {
        val params = target as androidx.compose.ui.graphics.colorspace.TransferParameters
        val e = params.d
        val d = params.c
        return if (x >= e * d) {
            (Math.pow(x, 1.0 / params.gamma) - params.b) / params.a
        } else {
            x / d
        }
    }

    /**
     * The container is passed on unchanged together with the captured qualified type.
     */
    override fun create(container: ComponentLookup?): Any? {
        return RemoteConfigRegistrar.a(target as QualifiedType?, container)
    }

    override fun a(isVisible: Boolean) {
        val tracker = target as com.my.target.k_2
        val helpViewRef = tracker.i
        // The help view is held weakly, so it may already be gone. That case only logs and drops
        // the reference.
        val helpView = if (helpViewRef == null) null else helpViewRef.get() as com.my.target.v_2?
        if (helpView == null) {
            AdLog.log("ViewabilityTracker", "help view is null")
            tracker.i = null
        } else {
            val viewParent = helpView.parent
            val rootViewRef = tracker.h
            val trackingView = if (rootViewRef == null) null else rootViewRef.get() as View?
            if (viewParent != null && viewParent === trackingView) {
                AdLog.log("ViewabilityTracker", "onViewVisibilityChanged = $isVisible")
                val adData = tracker.e
                val viewabilityListener = tracker.b
                if (isVisible) {
                    // tracker.c() always runs before the onShown check, and onShown fires only
                    // when tracker.f is set.
                    tracker.c()
                    if (tracker.f) {
                        viewabilityListener.onShown(adData)
                    }
                } else {
                    viewabilityListener.onHidden(adData)
                    // The hidden state is reported to the listener first, then pushed to the
                    // tracker with zero as the value.
                    tracker.b(false, 0f, trackingView)
                }
            } else {
                AdLog.log("ViewabilityTracker", "onStateChanged viewParent is null or not equals to rootView")
                // The listener is detached and the reference cleared so that a detached help view
                // sends no further callbacks.
                helpView.setStateChangedListener(null)
                tracker.i.clear()
                tracker.i = null
            }
        }
    }

    override fun onDownloadComplete(state: InstallStatusInfo?) {
        val helper = target as UpdateHelper
        // status 11: the update has been downloaded
        if (state != null && state.status == 11) {
            val listener = FlexibleUpdateListener(helper)
            // A failure while attaching the listener is printed and ignored, and
            // onUpdateDownloaded still runs. A null state does nothing.
            try {
                val manager = helper.updateManager
                if (manager != null) {
                    manager.attachListener(listener)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            helper.onUpdateDownloaded()
        }
    }

    override fun onOutcome(arg: Any?) {
        val result = arg as ActivityOutcome
        // -1 is Activity.RESULT_OK. Any other result, including a cancel, is ignored.
        if (result.resultCode == -1) {
            val activity = target as StoryManagerActivity
            activity.onStoryResult(result.data, true)
        }
    }

    override fun e(ad: AdResult?, ade: AdErrorType?) {
        val adConfig = ad as BannerAdResult?
        val handler = target as BannerResultHandler
        // A null ad or a null error type is passed to the handler as is.
        handler.handle(adConfig, ade)
    }

    override fun onItemUpdated(arg: Any?) {
        val directory = arg as DirectoryItem?
        ListDirViewHolder.updateItem(target as ListDirViewHolder?, directory)
    }

    /**
     * Both branches return the insets unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            6 -> {
                val activity = target as androidx.fragment.app.FragmentActivity
                // extra bottom padding from a dimension resource plus the bottom inset
                val top = activity.resources.getDimensionPixelSize(2131165396)
                val bottom = InsetUtils.getBottomInset(insets, activity)
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    top + bottom
                )
                return insets
            }
            else -> {
                // The view must sit in a parent whose layout params are margin params, or this
                // cast throws.
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = InsetUtils.getBottomInset(insets, target as DragSortActivity)
                view.layoutParams = marginLayoutParams
                return insets
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            16 -> return (target as PendingWork).perform()
            else -> {
                val initializer = target as ContextInitializer
                // Each active context is scheduled with 1. When none are active, nothing is
                // scheduled and null is still returned.
                for (event in initializer.eventStore.loadActiveContexts()) {
                    initializer.scheduler.schedule(event, 1)
                }
                return null
            }
        }
    }

    override fun onBundle(bundle: Bundle?) {
        val forwarder = target as BundleForwarder
        forwarder.delegate.onBundle(bundle)
    }

    /**
     * Only the event time is kept, under kind 0. The decoder counters are dropped.
     */
    constructor(eventTime: AnalyticsCallbacks.EventTime?, counters: DecoderCounters?) : this(eventTime, 0)
    /**
     * Only the load data is kept, under kind 15, which reaches onLoadError in invoke.
     */
    constructor(
        eventTime: MediaAnalyticsListener.EventTime?,
        loadInfo: LoadEventDetails?,
        loadData: MediaLoadDetails?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(loadData, 15)
}
