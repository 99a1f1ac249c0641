/*
 * Shows an image or HTML resource that fills the given space, and reports once that it was
 * displayed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastUiState

val ResourceSpacing: Float = 48f

@Composable
fun ResourceContent(
    resource: VastUiState,
    onDisplayed: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The constant key stops this from rerunning on recomposition; it runs again only if the
    // composable leaves and then re-enters composition.
    LaunchedEffect(Unit) {
        onDisplayed()
    }
    val self: Modifier = modifier.fillMaxSize()

    // Only the HTML branch is clickable, so taps on image resources never call onClick.
    when (resource) {
        is VastUiState.ImageResource -> ImageContent(
            resource,
            self
        )

        is VastUiState.HtmlResource -> HtmlContent(
            resource,
            self
                .clickable(
                    onClick = onClick
                )
        )
    }
}
