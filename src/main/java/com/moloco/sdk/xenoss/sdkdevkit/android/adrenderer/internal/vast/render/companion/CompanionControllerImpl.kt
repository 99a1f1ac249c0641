package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import android.content.Context
import android.content.res.Resources
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UrlHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CompanionRenderConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CompanionStates.CompanionState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderResult
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastUiState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.renderVast
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.UserEvent.ButtonState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.UserEvent.ButtonState.ButtonAction
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventBuilderService.UserEvent.OffsetPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Responsible for managing the presentation of a **single companion** within a VAST ad.
 *
 * This class wraps the low-level [CompanionPlaybackState] and [CompanionGoNextActionImpl] components
 * and exposes a simplified surface for rendering and lifecycle management.
 *
 * Responsibilities:
 * - Renders the companion described by the [CompanionRenderConfig].
 * - Tracks user interaction events.
 * - Notifies screen visibility via [onPositionChanged], and dispatches button click callbacks.
 * - Exposes the [CompanionState] of the companion.
 */
@Suppress("LongParameterList", "TooManyFunctions")
internal class CompanionControllerImpl(
    private val companion: CompanionRenderConfig,
    position: Int,
    private val context: Context,
    private val customUserEventBuilderService: UserEventBuilderService,
    private val externalLinkHandler: UrlHandler,
    private val isFullscreen: Boolean,
    private val installHandler: InlineInstallListener
) : CompanionController {

    /**
     * Rendering and event emission run on the main thread. The state manager shares this scope, so
     * destroy stops both.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val stateManager = CompanionGoNextActionImpl(position, scope)

    // Initial size, converted from pixels using the system display density
    private var viewSize: OffsetPosition = M.d_2.b.let { size ->
        OffsetPosition(
            M.d_2.c(size).toInt() / Resources.getSystem().displayMetrics.density,
            M.d_2.d(size).toInt() / Resources.getSystem().displayMetrics.density
        )
    }

    /**
     * Tracks companion ad events and user interactions.
     */
    private val eventTracker = CompanionPlaybackState(customUserEventBuilderService, companion.trackingUrls, companion.buttonUrls)

    /**
     * With no replay, events emitted before anyone collects are lost. emit suspends until current
     * subscribers receive the event.
     */
    private val _events = MutableSharedFlow<CompanionEvent>()

    internal val events: SharedFlow<CompanionEvent> = _events

    private val hasCompanionResource = companion.clickUrl != null

    private var renderResult: RenderResult? = null

    // Exposes the UI state of the render result
    private val _state: MutableStateFlow<VastUiState?> = MutableStateFlow(renderResult?.uiState ?: null)

    internal val state = _state as StateFlow<VastUiState?>

    /**
     * Rendering is asynchronous. Until it finishes, state stays null and destroy has no render
     * result to release.
     */
    init {
        scope.launch {
            renderResult = renderVast(
                vastModel = companion.vastModel,
                context = context,
                customUserEventBuilderService = customUserEventBuilderService,
                externalLinkHandler = externalLinkHandler,
                width = companion.width,
                height = companion.height,
                onFirstFrameRendered = {
                    eventTracker.updatePosition(viewSize)
                    dispatchEvent(CompanionEvent.Shown)
                },
                onRenderError = { error ->
                    dispatchEvent(CompanionEvent.Error(error))
                },
                isFullscreen = isFullscreen,
                installHandler = installHandler
            )

            // Published only after renderVast returns, so collectors never see a partially built
            // result.
            _state.value = renderResult?.uiState
        }
    }

    override val uiState: StateFlow<CompanionState>
        get() = stateManager.actionState

    /**
     * Cancel first so a pending render or dispatch coroutine cannot emit after teardown.
     */
    override fun destroy() {
        // Cancel scope
        scope.cancel()

        // Destroy rendered ad
        renderResult?.destroy()
        renderResult = null
        // Null tells observers that nothing is rendered any more.
        _state.value = null
    }

    override fun trackEvent(request: ButtonState) {
        eventTracker.tracker.track(request)
    }

    override fun onPositionChanged(position: OffsetPosition) {
        // If companion does not have a click URL, ignore the event.
        if (companion.clickUrl == null) {
            // Without a click URL, the position update, the Shown event and the install callback
            // are all skipped.
            return
        }

        eventTracker.updatePosition(position)
        // Shown is also sent on the first rendered frame, so collectors may receive it more than
        // once.
        dispatchEvent(CompanionEvent.Shown)
        installHandler.onInstallStarted(companion.clickUrl)
    }

    override fun onButtonClick(buttonType: ButtonAction) {
        eventTracker.tracker.onButtonClick(buttonType)
    }

    override fun reset() {
        stateManager.reset()
    }

    /**
     * Each emission runs in its own coroutine so callbacks never suspend. Once the scope is
     * cancelled, events are dropped.
     */
    private fun dispatchEvent(event: CompanionEvent) = scope.launch {
        _events.emit(event)
    }
}
