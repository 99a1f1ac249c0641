/*
 * Turns each touch detected in this pointer scope into a dp position and stores it on the
 * controller as its last click position, doing nothing else with the touch. The state must be a
 * CompanionControllerImpl, or the cast throws ClassCastException. Conversion example: x = 300.7 px
 * is truncated to 300, and at density 2.0 gives 150.0 dp.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.content.res.Resources
import androidx.compose.ui.input.pointer.PointerInputScope
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionControllerImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.detectTouches
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.tracking.model.OffsetPosition

// Records the touch position in dp as the last click position.
internal suspend fun PointerInputScope.handleTouchB(state: CompanionState) = detectTouches { position, _ ->
    val x = position.x.toInt() / Resources.getSystem().displayMetrics.density
    // Uses the system display density, not the density of this pointer scope.
    val y = position.y.toInt() / Resources.getSystem().displayMetrics.density
    val clickPosition = OffsetPosition(x, y)
    (state as CompanionControllerImpl).lastClickPosition = clickPosition
}
