/*
 * Places a clickable element inside a box and animates it in and out as it appears or becomes
 * null, reporting display and clicks through the given callbacks.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ClickableElement

// Shows the element, while it is present, aligned and padded inside the box.
private class PaddedAnimatedVisibility(
    private val alignment: Alignment,
    private val padding: PaddingValues,
) {
    @Composable
    operator fun BoxScope.invoke(
        element: ClickableElement?,
        onDisplayed: () -> Unit,
        onClick: () -> Unit,
    ) {
        androidx.compose.animation.AnimatedVisibility(
            visible = element != null,
            modifier = Modifier
                .align(alignment)
                .padding(padding),
        ) {
            // The content can stay composed while the exit animation runs after element turns
            // null, so this check keeps null from reaching ResourceSpacing.
            if (element != null) {
                ResourceSpacing(element, onDisplayed, onClick, null)
            }
        }
    }
}
