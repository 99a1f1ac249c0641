/*
 * Shows the companion content of a VAST ad. BaseActivity starts the controller's launched and
 * disposable effects, then renders the UI state the controller currently holds, either an HTML
 * resource or an image end card, each with its own tap handler. renderEndCard centers the image in
 * a box.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastUiState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionControllerImpl
import effects.CompanionDisposableEffect

@Composable
internal fun BaseActivity(
    viewModel: CompanionController,
    onFallbackClick: (() -> Unit)?,
    modifier: Modifier,
) {
    LaunchedEffect(Unit) {
        CompanionLaunchedEffect(viewModel)()
    }
    DisposableEffect(Unit, CompanionDisposableEffect(viewModel, 8))

    // viewModel must be a CompanionControllerImpl, since the cast throws otherwise. collectAsState
    // makes this when recompose on each new state, and a null state draws nothing.
    when (val state = (viewModel as CompanionControllerImpl).state.collectAsState().value) {
        is VastUiState.HtmlResource -> {
            HtmlResourceRenderer(
                htmlResource = state,
                modifier = modifier.pointerInput(Unit) {
                    // Keyed on Unit, the pointerInput block is not restarted on recomposition, so
                    // the handler keeps the viewModel and onFallbackClick it first saw.
                    HtmlResourceTapHandler(viewModel)(this)
                },
            )
        }

        is VastUiState.ImageResource -> {
            renderEndCard(
                imageResource = state,
                modifier = modifier.pointerInput(Unit) {
                    ImageResourceTapHandler(viewModel, onFallbackClick)(this)
                },
            )
        }

        null -> {}
    }
}

@Composable
internal fun renderEndCard(
    imageResource: VastUiState.ImageResource,
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        ImageResourceRenderer(
            imageResource = imageResource,
        )
    }
}
