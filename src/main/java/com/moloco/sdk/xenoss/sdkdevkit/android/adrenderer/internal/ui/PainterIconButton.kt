/*
 * Draws one clickable icon button. The button is a sized box clipped to a shape and filled with an
 * overlay colour, and a tinted icon is centred inside it. The same optional description serves as
 * both the click label and the icon's content description.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.DpSize
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.UiConstants

/**
 * Clickable button of [buttonSize] that shows [painter] as an icon of [iconSize],
 * clipped to [shape] and drawn over [overlayColor].
 */
@Composable
internal fun PainterIconButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    contentDescription: String?,
    tint: Color,
    buttonSize: DpSize = UiConstants.buttonSize,
    iconSize: DpSize = buttonSize,
    shape: Shape = UiConstants.defaultShape,
    overlayColor: Color = UiConstants.overlayColor,
) {
    // Modifier order matters: `size` then `clip` run before `background`, so the overlay fills
    // only the shape, and `clickable` comes after `clip`, so the ripple and touch feedback stay
    // inside the shape.
    Box(
        modifier = modifier
            .size(buttonSize)
            .clip(shape)
            .background(overlayColor)
            .clickable(
                indication = rememberRipple(),
                interactionSource = remember { MutableInteractionSource() },
                enabled = isEnabled,
                onClickLabel = contentDescription,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // `iconSize` defaults to `buttonSize`, so the icon fills the whole button unless a smaller
        // size is given; a null `contentDescription` leaves both the icon and the click action
        // without an accessibility label.
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = tint,
        )
    }
}
