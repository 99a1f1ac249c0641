/*
 * Handles each detected touch in three steps: convert the position to dp with SizeUtils.pxToDp,
 * store it as the controller's last click position, then either run the caller's onClick or pass
 * the click to the controller's handleClick. The state must be a CompanionControllerImpl.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.ui.input.pointer.PointerInputScope
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.SizeUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionControllerImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.detectTouches
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.tracking.model.OffsetPosition

// Records the touch position; runs the callback if given, else lets the controller handle the click.
internal suspend fun PointerInputScope.handleTouchC(onClick: (() -> Unit)?, state: CompanionState) = detectTouches { position, _ ->
    val x = SizeUtils.pxToDp(position.x.toInt())
    // The pixel value is truncated to Int before conversion, so fractions of a pixel are lost.
    val y = SizeUtils.pxToDp(position.y.toInt())
    val clickPosition = OffsetPosition(x, y)
    // Throws ClassCastException if the state is any other CompanionState implementation.
    val controller = state as CompanionControllerImpl
    // Stored before branching, so the position is recorded whether or not a callback is supplied.
    controller.lastClickPosition = clickPosition
    if (onClick != null) {
        onClick()
    } else {
        // Converts the same touch position again, so these match x and y.
        val clickX = SizeUtils.pxToDp(position.x.toInt())
        val clickY = SizeUtils.pxToDp(position.y.toInt())
        controller.handleClick(OffsetPosition(clickX, clickY))
    }
}
