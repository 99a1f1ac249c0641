/*
 * Declares what an ad screen can drive: skip, replay and dismiss commands, a StateFlow of the item
 * currently shown, and a flow of completions. It builds on VastRenderer and ArrowLineBrush.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidBridge2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ArrowLineBrush
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastDecoderContract
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearRenderContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal interface AdViewModel : VastRenderer, ArrowLineBrush {
    fun skipAd()

    /**
     * A null value means no playlist item is current, because PlaylistItemStateFlow maps a null
     * item to a null state.
     */
    fun states(): StateFlow<ItemState?>

    fun completions(): Flow<Unit>

    fun replayAd()

    fun dismissAd()

    /**
     * Each subclass wraps the view model of one playlist item kind. isLastAdPart is true only when
     * PlaylistItemStateFlow finds the item equal to the playlist's final entry.
     */
    sealed class ItemState(
        open val isLastAdPart: Boolean,
    ) {
        data class Linear(
            val viewModel: LinearRenderContract,
            override val isLastAdPart: Boolean,
        ) : ItemState(isLastAdPart)

        data class Mraid(
            val viewModel: MraidBridge2,
            override val isLastAdPart: Boolean,
        ) : ItemState(isLastAdPart)

        data class DEC(
            val viewModel: VastDecoderContract,
            override val isLastAdPart: Boolean,
        ) : ItemState(isLastAdPart)

        data class Companion(
            val viewModel: CompanionController,
            override val isLastAdPart: Boolean,
        ) : ItemState(isLastAdPart)
    }
}
