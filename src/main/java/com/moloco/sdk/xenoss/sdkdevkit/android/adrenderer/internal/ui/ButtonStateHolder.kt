/*
 * Wraps button content in a modifier that reports where the content sits and how large it is. The
 * state starts at zero position and size. On each global layout update, the state is copied with
 * the root-relative position and the pixel size, stored, and passed to onButtonRendered.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.tracking.button.ButtonSize
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.tracking.button.ButtonState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.tracking.button.OffsetPosition

@Composable
fun renderButtonState(
    modifier: Modifier = Modifier,
    buttonType: ButtonState.ButtonAction,
    onButtonRendered: (ButtonState) -> Unit,
    content: @Composable (Modifier) -> Unit
) {
    // buttonType is read only on first composition; a later value is ignored because remember has
    // no key.
    val buttonState = remember {
        mutableStateOf(
            ButtonState(
                buttonType,
                OffsetPosition(0f, 0f),
                ButtonSize(0f, 0f)
            )
        )
    }
    val state = buttonState.value

    // Rebuilt when onButtonRendered changes, so the newest callback receives the reports.
    val updateButtonState = remember(onButtonRendered) {
        { newState: ButtonState ->
            buttonState.value = newState
            onButtonRendered(newState)
        }
    }

    // Reports the button's position and size once it has been laid out.
    val finalModifier = modifier.onGloballyPositioned { coordinates ->
        val position = coordinates.positionInRoot()
        // Size is in whole pixels, converted to Float for ButtonSize.
        val size = coordinates.size
        updateButtonState(
            state.copy(
                position = OffsetPosition(position.x, position.y),
                size = ButtonSize(size.width.toFloat(), size.height.toFloat())
            )
        )
    }

    content(finalModifier)
}
