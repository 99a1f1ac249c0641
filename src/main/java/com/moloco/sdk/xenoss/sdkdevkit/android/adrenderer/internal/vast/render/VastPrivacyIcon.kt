/*
 * Renders an optional VAST icon resource in the background, exposes its UI state as a StateFlow,
 * and forwards click-through and close actions to callbacks. The init block launches rendering in
 * the given scope and stores the RenderResult in renderState. renderStateFlow maps that result to
 * its uiState through IconStateFlow. destroy may run before rendering finishes, so the volatile
 * isDestroyed flag lets the launched coroutine release a result that arrives afterward.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UrlHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.VastResource
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventBuilderService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class VastPrivacyIconImpl(
    private val vastResource: VastResource?,
    width: Int?,
    height: Int?,
    private val clickthroughUrl: String?,
    coroutineScope: CoroutineScope,
    context: Context,
    private val customUserEventBuilderService: EventBuilderService,
    private val externalLinkHandler: UrlHandler,
    private val clickCallback: (() -> Unit)?,
    private val closeCallback: (() -> Unit)?
) : BaseActivity {

    val renderStateFlow: StateFlow<VastUiState?>

    private val renderState = MutableStateFlow<RenderResult?>(null)

    @Volatile
    private var isDestroyed = false

    init {
        coroutineScope.launch {
            var result: RenderResult? = null
            try {
                result = vastResource?.let {
                    // A null resource skips rendering and leaves the state null; a missing width
                    // or height is passed as 0.
                    renderVast(
                        vastResource = it,
                        context = context,
                        customUserEventBuilderService = customUserEventBuilderService,
                        externalLinkHandler = externalLinkHandler,
                        width = width ?: 0,
                        height = height ?: 0,
                        clickCallback = {},
                        errorCallback = {},
                        isMraid = false,
                        inlineInstallListener = null,
                    )
                }
                renderState.value = result
                // If destroy ran while rendering was in progress, it found nothing to release, so
                // the new result is released here right after being stored.
                if (isDestroyed) destroy()
            } catch (e: Exception) {
                // On any exception, a result that was already produced is released and the state
                // is cleared.
                result?.destroy()
                destroy()
            }
        }

        // WhileSubscribed keeps the mapping running only while someone collects it; the value is
        // null until the first result arrives.
        renderStateFlow = IconStateFlow(renderState).stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(),
            null
        )
    }

    override fun onClickThrough() {
        clickthroughUrl?.let {
            clickCallback?.invoke()
            externalLinkHandler.canHandle(it)
        }
    }

    override fun onClose() {
        closeCallback?.invoke()
    }

    override fun destroy() {
        isDestroyed = true
        // getAndUpdate swaps the state to null atomically, so a stored result is destroyed at most
        // once even if destroy is called again.
        renderState.getAndUpdate { null }?.destroy()
    }
}
