/*
 * Draws a button as a Surface with the given shape and colour, and places the text and icon row
 * from ButtonContent inside it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.DpSize

@Composable
fun renderButton(
    text: String,
    icon: Painter?,
    label: String?,
    iconTint: DpSize,
    backgroundShape: Shape,
    backgroundColor: Color,
    padding: DpSize,
    textColor: Color,
    textFirst: Boolean,
    iconVisible: Boolean,
    contentColor: Color,
    onClick: () -> Unit
) {
    // The row is at least as tall as the larger of the two given sizes.
    val contentHeight = maxOf(padding.height, iconTint.height)
    Surface(
        shape = backgroundShape,
        color = backgroundColor
    ) {
        // For example, padding 40 by 30 dp and iconTint 24 by 24 dp give a 30 dp row height, and
        // the icon is drawn at 24 by 24 dp.
        ButtonContent(
            padding = contentHeight,
            label = label,
            onClick = onClick,
            textFirst = textFirst,
            iconVisible = iconVisible,
            text = text,
            textColor = textColor,
            contentColor = contentColor,
            iconTint = iconTint,
            icon = icon
        )
    }
}
