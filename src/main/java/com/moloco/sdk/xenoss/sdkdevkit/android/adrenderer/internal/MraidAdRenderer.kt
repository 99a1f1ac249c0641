/*
 * Drives a full-screen MRAID ad through load, show and teardown: loading is delegated to adLoader
 * and display is handed to MraidActivity. load() should run first, because it stores the load
 * callback and routes presenter errors through onError; show() then switches error reporting to
 * the publisher callback. show() reads the loader's stored result, fills the shared MraidState
 * object with ad data, web view, listeners and inline-install settings, and launches MraidActivity
 * with delay and bundle extras. The visible flow becomes true once the activity is started and
 * false in destroy(), which presenter JS messages and the viewability listener also trigger.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import android.content.Intent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.LoadResult
import com.moloco.sdk.internal.publisher.PublisherCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdEnvironment
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.CreativeType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.FullscreenAdOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorMapper
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.MraidAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivityHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.lang.ref.WeakReference

/**
 * AdController for MRAID creatives; one instance carries one ad from load through show to destroy.
 */
internal class MraidAdRenderer(
    private val context: Context,
    private val adConfig: AdEnvironment,
    private val adLoader: MraidAdLoad,
    private val presenter: MraidBannerView,
    private val activityHolder: MraidActivityHolder,
    private val bundleId: String?,
    private val metricsRecorder: MetricsRecorder,
) : AdController {
    /**
     * Main-thread scope that destroy() cancels, so no coroutine can run on it after teardown.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val showingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val visible: StateFlow<Boolean> = showingState

    /**
     * Becomes true only through onForciblyClosed, which show() registers as
     * MraidState.lifecycleListener.
     */
    private val forciblyClosedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * ready and isLoaded both expose the loader's own flow, so they always hold the same value.
     */
    override val ready: StateFlow<Boolean>
        get() = adLoader.isLoaded

    override val creativeType = CreativeType.MRAID

    override val isLoaded: StateFlow<Boolean>
        get() = adLoader.isLoaded

    private var loadListener: AdLoader.LoadCallback? = null
    private var publisherListener: PublisherCallback? = null
    /**
     * Chooses the error target in onError; only show() sets it, and nothing in this class sets it
     * back to false.
     */
    private var usesPublisherCallback: Boolean = false

    override fun load(timeout: Long, callback: AdLoader.LoadCallback?) {
        this.loadListener = callback

        // Wired here so presenter errors raised during loading reach loadListener; the onError
        // below re-reads the flag on each call.
        presenter.onError = ::onError
        adLoader.load(timeout, callback)
    }

    // Errors go to the publisher callback once show() was called, to the load callback before that.
    private fun onError(error: MraidAdError) {
        if (usesPublisherCallback) {
            publisherListener?.onError(ErrorMapper.map(error))
        } else {
            loadListener?.onLoadError(ErrorMapper.map(error))
        }
    }

    private fun onForciblyClosed() {
        forciblyClosedState.value = true
    }

    override fun show(params: AdParams, adCallback: AdCallback) {
        // Unchecked casts: passing any other AdParams or AdCallback type throws ClassCastException
        // before any state changes.
        val options = params as FullscreenAdOptions
        val callback = adCallback as PublisherCallback

        presenter.apply {
            onShowListenerClick = { callback.onClick() }
            // Any JS message from the presenter tears the renderer down, whatever its content.
            onJsMessage = {
                this@MraidAdRenderer.destroy()
            }
        }

        publisherListener = callback
        usesPublisherCallback = true

        // A stored failure goes straight to the publisher callback, and no activity is started.
        when (val result = adLoader.loadResult) {
            is LoadResult.LoadFailure -> {
                callback.onError(result.error)
            }

            is LoadResult.LoadSuccess -> {
                val adData = result.value
                // Checked before MraidState is written, so a refused show leaves the shared state
                // and the visible flow untouched.
                if (!MraidActivity.canShow(activityHolder)) {
                    callback.onError(MraidAdError.MRAID_FULLSCREEN_AD_ACTIVITY_SHOW_FAILED_ERROR)
                    return
                }

                // MraidActivity picks up the ad state from this shared holder.
                MraidState.apply {
                    this.adData = adData
                    environment = adConfig
                    currentWebView = options.webView
                    contentComposable = options.contentComposable
                    viewabilityListener = this@MraidAdRenderer::destroy
                    currentBridge = WeakReference(activityHolder)
                    lifecycleListener = this@MraidAdRenderer::onForciblyClosed
                    // Reuses the click handler assigned above, so dismissing the ad reports a
                    // click; that assignment must stay before this line.
                    onDismiss = presenter.onShowListenerClick
                    onClose = {
                        callback.onClose()
                    }
                    inlineInstallDialog = options.inlineInstall?.let {
                        InlineInstallDialog(
                            enabled = it.enabled,
                            url = it.url,
                        )
                    }
                    inlineInstallCallback = options.inlineInstallOptions?.let {
                        InlineInstallCallback(
                            initialized = true,
                            realInstall = it.realInstall,
                            gpUrl = it.googlePlayClickUrl,
                            buttonCtaClickTimeSec = it.buttonCtaClickTimeSec,
                            externalBrowserClick = it.externalBrowserClick ?: true,
                        )
                    }
                    recorder = metricsRecorder
                }

                Intent(context, MraidActivity::class.java).apply {
                    putExtra(
                        "CLOSE_DELAY_SECONDS",
                        options.closeDelaySeconds,
                    )
                    putExtra(
                        "DEC_DELAY_SECONDS",
                        options.decDelaySeconds,
                    )
                    bundleId?.let { putExtra("BUNDLE_ID", bundleId) }
                    // Needed because context may not be an Activity, and Android requires a new
                    // task when an activity is started from outside one.
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.also {
                    context.startActivity(it)
                }

                // Set as soon as the intent is sent, not when the activity actually appears on
                // screen.
                showingState.value = true
            }
        }
    }

    /**
     * Also used as the JS-message handler and the viewability listener, so it can run more than
     * once; the scope cancel, presenter teardown and visible reset are simply repeated.
     */
    override fun destroy() {
        scope.cancel()
        presenter.destroy()
        showingState.value = false
    }
}
