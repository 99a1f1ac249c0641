/*
 * Loads the ad's HTML through the bridge and then drives the ad's MRAID state on the JavaScript
 * side. On success it pushes the initial capabilities, placement type, viewability and default
 * state, and starts collectors on the bridge's message flow and the tracker's two flows. It then
 * fires the ready event. The collectors map each bridge message to a listener and each viewability
 * change to `setIsViewable`, exposure updates and, for interstitials, a Visible or Hidden state.
 * `destroy` cancels them all by cancelling the shared scope.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import android.content.Context
import com.moloco.sdk.internal.LoadResult
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UrlHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.MraidErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * A base [Destroyable] implementation for MRAID ads.
 *
 *
 * MraidBaseAd handles the logic shared by different ad types. Specifically, it:
 * * Loads the ad markup through [MraidBridge].
 * * Sends the initial MRAID properties and state to the bridge.
 * * Observes bridge messages and viewability changes.
 */
internal open class MraidBaseAd(
    context: Context,
    private val adm: String, // the full HTML markup.
    private val mraidPlacementType: MraidPlacementType,
    private var onShowListenerClick: () -> Unit,
    private var onJsMessage: (String) -> Unit,
    private var onError: (MraidErrorCode) -> Unit,
    protected val externalLinkHandler: UrlHandler,
    protected val isInterstitial: Boolean,
    protected val mraidBridge: MraidBridge,
) : Destroyable {

    /**
     * A single main-thread scope owns the load, every collector and the tracker's own work, so
     * cancelling it in `destroy` stops them together.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val adView: ViewabilityTracker = ViewabilityTracker(mraidBridge.isViewable, context, scope)

    /**
     * Stays null until a load succeeds. It then holds the last state sent through `setState`.
     */
    protected var currentState: MraidState2? = null
        private set

    /**
     * The scope is cancelled first so that no collector can call into the bridge or tracker after
     * they are destroyed. If a load is still running, its awaiting caller receives a
     * CancellationException.
     */
    override fun destroy() {
        scope.cancel()
        mraidBridge.destroy()
        adView.destroy()
    }

    /**
     * Loads the ad markup and, once loaded, sends the initial MRAID properties and starts observing changes.
     */
    suspend fun loadAndReadyMraid(): LoadResult<MraidAd, MraidErrorCode> = scope.async {
        // load html
        val result = mraidBridge.htmlLoader.load(mraidBridge.context, adm)
        // On failure nothing is sent to the page and no collector starts, so `currentState` stays
        // null.
        if (result is LoadResult.LoadFailure) return@async result

        // initial JS prperties
        mraidBridge.evaluate("mraidbridge.setSupports(false,false,false,false,true)")
        // `JSONObject.quote` wraps the name in double quotes and escapes it, making it a valid
        // JavaScript string literal.
        mraidBridge.evaluate("mraidbridge.setPlacementType(${JSONObject.quote(mraidPlacementType.jsName())})")
        // These send the tracker's current values once, because later changes only reach the page
        // through the collectors launched below.
        mraidBridge.evaluate("mraidbridge.setIsViewable(${adView.isViewable.value})")
        mraidBridge.updateViewability(adView.viewabilityState.value.viewability)

        // READY
        setState(MraidState2.Default)

        // Each later `isViewable` emission is forwarded to the page as
        // `setIsViewable(true|false)`.
        scope.launch { StateSyncJob() }

        /* state-sync responsibilities  */
        mraidBridge.messages.onEach { it.BridgeLoopJob() }.launchIn(scope)
        adView.isViewable.onEach { it.StateCollector() }.launchIn(scope)
        adView.viewabilityState.onEach { it.ViewableCollector() }.launchIn(scope)

        // Sent only after the state is set to Default and the collectors are running, so the
        // page's ready handlers see the initial values.
        mraidBridge.evaluate("mraidbridge.notifyReadyEvent()")

        when (result) {
            is LoadResult.LoadSuccess -> {
                MolocoLogger.info(TAG, "Mraid Html data successfully loaded")
                result.value
            }
            is LoadResult.LoadFailure -> {
                MolocoLogger.error(TAG, "Mraid Html data load failed.")
            }
        }
        // The success result is returned unchanged.
        result
    }.await()

    /**
     * A null state clears `currentState` without calling into JavaScript.
     */
    private fun setState(state: MraidState2?) {
        currentState = state
        if (state != null) {
            mraidBridge.evaluate("mraidbridge.setState(${JSONObject.quote(state.jsName())})")
        }
    }

    protected open fun onShow() = Unit

    // Implemented by subclasses; the base class does not support it.
    open fun unsupported() {
        throw NullPointerException()
    }

    companion object {
        private const val TAG = "MraidBaseAd"
    }

    /* sync MRAID state,click,error  */

    private suspend fun StateSyncJob() {
        adView.isViewable.collect {
            mraidBridge.evaluate("mraidbridge.setIsViewable($it)")
        }
    }

    private fun MraidBridgeJsMessage.BridgeLoopJob() {
        when (this) {
            is MraidBridgeJsMessage.Expand, MraidBridgeJsMessage.Close -> unsupported()
            // The Ready message from the page is reported through the show/click listener.
            MraidBridgeJsMessage.Ready -> onShowListenerClick()
            is MraidBridgeJsMessage.Unload -> onError(MraidErrorCode.EXTERNAL)
            else -> externalLinkHandler.handle(this.toString())
        }
    }

    private fun ViewabilityTracker.ViewabilityState.ViewableCollector() {
        // Every tracker state is forwarded, whether or not the ad is viewable, and the branch
        // below only chooses the log message.
        mraidBridge.updateViewability(viewability)
        when {
            viewability is ViewabilityTracker.Viewability.Viewable -> {
                MolocoLogger.info(TAG, "$mraidPlacementType Mraid Ad visible on screen")
            }

            else -> {
                MolocoLogger.info(TAG, "$mraidPlacementType Mraid Ad cannot be seen on screen")
            }
        }
    }

    private fun Boolean.StateCollector() {
        // Only interstitials change state here: true becomes Visible and false becomes Hidden.
        // Other placement types remain in Default.
        if (mraidPlacementType is MraidPlacementType.Interstitial) {
            if (this) {
                setState(MraidState2.Visible)
            } else {
                setState(MraidState2.Hidden)
            }
        }
    }
}
