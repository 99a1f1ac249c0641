/*
 * Lays out a clickable, vertically centred row holding a text and an optional icon, in either
 * order. renderButton supplies the sizes and colours: the padding argument becomes the row height
 * and iconTint becomes the icon size. Clicks run onClick with a bounded ripple, and label serves
 * both as the click label and as the icon description.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

// Clickable row holding the button text and, optionally, its icon.
@Composable
internal fun ButtonContent(
    padding: Dp,
    label: String?,
    onClick: () -> Unit,
    textFirst: Boolean,
    iconVisible: Boolean,
    text: String,
    textColor: Color,
    contentColor: Color,
    iconTint: DpSize,
    icon: Painter?
) {
    // The fixed height comes before the 10 by 6 dp padding, so the padding eats into that height
    // instead of adding to it; a 30 dp height leaves 18 dp for content.
    val it = Modifier
        .height(padding)
        .padding(horizontal = 10.dp, vertical = 6.dp)
    val ripple = rememberRipple(bounded = true)
    // Remembered so the same interaction source, and with it the ripple state, survives
    // recomposition.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    val modifier =
        it.clickable(mutableInteractionSource, ripple, onClickLabel = label, role = Role.Button, onClick = onClick)

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        val textContent: @Composable () -> Unit = {
            CompositionLocalProvider(LocalContentColor provides contentColor) {
                Text(text = text, color = textColor)
            }
        }
        val iconContent: @Composable () -> Unit = {
            if (icon != null) {
                // A null icon draws nothing even when iconVisible is true, though the 4 dp spacer
                // is still placed.
                Icon(painter = icon, contentDescription = label, modifier = Modifier.size(iconTint), tint = textColor)
            }
        }

        when {
            // The spacer appears only when iconVisible, so a text-only button gets no extra gap.
            textFirst -> {
                textContent()
                if (iconVisible) {
                    Spacer(Modifier.width(4.dp))
                    iconContent()
                }
            }

            else -> {
                if (iconVisible) {
                    iconContent()
                    Spacer(Modifier.width(4.dp))
                }
                textContent()
            }
        }
    }
}
