package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.VastPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.OverlayState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.detectTapWithOffsets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastDecoderContract
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastDecoderViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastRenderCallbacks

/**
 * Composable container that renders a Vast Ad from the DEC view model.
 *
 * @param vastDecoderViewModel  The view model providing player and overlay state.
 * @param callback              Optional tap callback.
 * @param useVastPrivacyContent Optional overlay content drawn inside the container.
 * @param modifier              Modifier for the container.
 */
@Composable
fun VastDecoderScreen(
    vastDecoderViewModel: VastDecoderContract,
    callback: (() -> Unit)?,
    useVastPrivacyContent: (@Composable BoxScope.(OverlayState, () -> Unit, () -> Unit) -> Unit)?,
    modifier: Modifier
) {
    // Keyed on Unit, so onDisplayed runs once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        vastDecoderViewModel.onDisplayed()
    }

    // Main container
    Box(modifier = modifier) {
        val tapModifier = Modifier
            .testTag("DECContainer")
            .pointerInput(Unit) {
                detectTapWithOffsets { position, size ->
                    DecTapHandler(callback, vastDecoderViewModel as VastRenderCallbacks, position, size)
                }
            }
        // The contract must be a VastDecoderViewModel that also implements VastRenderCallbacks.
        // Any other implementation throws ClassCastException.
        val viewModel = vastDecoderViewModel as VastDecoderViewModel

        // Player
        VastPlayer(tapModifier, viewModel.vastPlayer, {}, viewModel.uiState)

        // Optional overlay content
        useVastPrivacyContent?.invoke(
            this,
            viewModel.assets.state.collectAsState().value,
            vastDecoderViewModel::onVastPrivacyIconDisplayed,
            vastDecoderViewModel::onVastPrivacyIconClick
        )
    }
}
