/*
 * An AdController for static creatives that hands loading to StaticAdLoader and showing to
 * ShowAdCoroutine, both on one main-thread coroutine scope. The StaticRenderer is built once, with
 * an event handler combining canvasPainter and eventListener, and the loader uses it. Visibility
 * is a read-only view of loadedState. destroy cancels the scope, which stops any load or show
 * still running, and then destroys the renderer.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.moloco.sdk.internal.services.AdEventHandler
import com.moloco.sdk.internal.services.events.UserEventService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdEnvironment
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.FullscreenAdOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.CreativeType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdViewFactory

internal class StaticAdRenderer(
    private val context: Context,
    eventListener: UserEventService,
    adm: String,
    canvasPainter: CanvasPainter,
    private val environment: AdEnvironment
) : AdController {
    override val creativeType: CreativeType = CreativeType.STATIC
    /**
     * Dispatchers.Main runs load and show work on the Android main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val staticRenderer = StaticRenderer(context, AdEventHandler(canvasPainter, eventListener), AdViewFactory(), false, 50)
    private val loader =
        StaticAdLoader(
            adm,
            scope,
            staticRenderer
        )

    override val isLoaded: StateFlow<Boolean>
        get() = loader.isLoaded

    // Set by ShowAdCoroutine while the ad's activity is up.
    val loadedState = MutableStateFlow(false)
    /**
     * A read-only view, so callers of observeVisible cannot write the state that ShowAdCoroutine
     * sets.
     */
    private val visibleState: StateFlow<Boolean> by lazy { loadedState.asStateFlow() }

    private val readyState: StateFlow<Boolean> = MutableStateFlow(false)
    override fun observeReady(): StateFlow<Boolean> {
        return readyState
    }

    override fun load(duration: Long, callback: AdLoader.LoadCallback?) {
        loader.load(duration, callback)
    }

    override fun show(adParams: AdParams, callback: AdCallback) {
        // The cast throws ClassCastException for any AdParams that is not FullscreenAdOptions.
        val fullscreenAdOptions = adParams as FullscreenAdOptions

        scope.launch {
            with(environment) {
                // ShowAdCoroutine gets this launch as its scope, so destroy cancelling scope also
                // ends the show.
                ShowAdCoroutine(this@StaticAdRenderer, fullscreenAdOptions, callback).show(this@launch)
            }
        }
    }

    override fun observeVisible(): StateFlow<Boolean> {
        return visibleState
    }

    override fun destroy() {
        // The scope is cancelled first, so pending load and show coroutines stop before the
        // renderer they use is destroyed.
        scope.cancel()
        staticRenderer.destroy()
    }
}
