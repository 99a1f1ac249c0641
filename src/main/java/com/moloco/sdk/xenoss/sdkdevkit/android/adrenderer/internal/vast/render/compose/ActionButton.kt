/*
 * Draws a fixed 48 by 156 dp outlined Material button with a single line of text in a color the
 * caller chooses. Its other styling comes from the current MaterialTheme: a surface background, a
 * thin onSurface border at 12% alpha, small shapes and no elevation. The caller's modifier is
 * applied first, and the size and content-size animation are chained after it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Horizontal content padding on each side of the label, with zero vertical padding, so the fixed
 * 48 dp height alone bounds the text area.
 */
val ButtonPadding = 4.dp
@Composable
fun ActionButton(
    modifier: Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    // remember keeps the same interaction source across recompositions, so press state is not
    // reset each time the button recomposes.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .height(48.dp)
            .width(156.dp)
            .animateContentSize(),
        enabled = true,
        interactionSource = remember { MutableInteractionSource() },
        elevation = null,
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(
            ButtonDefaults.OutlinedBorderSize,
            color = MaterialTheme.colors.onSurface.copy(
                alpha = 0.12f
            )
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.primary,
            disabledContentColor = MaterialTheme.colors.onSurface.copy(
                alpha = 0.38f
            )
        ),
        contentPadding = PaddingValues(
            ButtonPadding,
            0.dp
        )
    ) {
        // The explicit color overrides the theme's primary contentColor for the label, and
        // maxLines = 1 keeps long text on one line inside the 156 dp width.
        Text(text = text, color = color, maxLines = 1)
    }
}
