/*
 * Waits on pointer input through PointerTouchHandler and turns each tap it reports either into the
 * fallback click or into VastRenderCallbacks.onTap with the position in dp. The fallback wins
 * whenever it is non-null, so this handler then never calls onTap.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.content.res.Resources
import androidx.compose.ui.input.pointer.PointerInputScope
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.PointerTouchHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastRenderCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.event.interaction.OffsetPosition

class DecTapHandler(
    private val onFallbackClick: (() -> Unit)?,
    private val controller: VastRenderCallbacks,
) {
    suspend operator fun invoke(pointerScope: PointerInputScope) {
        PointerTouchHandler.awaitPointer(pointerScope) { tapOffset, _ ->
            if (onFallbackClick != null) {
                onFallbackClick()
            } else {
                // Tap position in dp.
                val density = Resources.getSystem().displayMetrics.density
                // The offset is truncated to whole pixels before it is divided by the system
                // density, so x = 301.7 px at density 2.0 gives 301 / 2 = 150.5 dp.
                controller.onTap(OffsetPosition(
                    x = tapOffset.x.toInt() / density,
                    y = tapOffset.y.toInt() / density,
                ))
            }
        }
    }
}
