/*
 * Reacts to taps on a linear ad by either running a caller-supplied callback or reporting the tap
 * position to the listener.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.content.res.Resources
import androidx.compose.ui.input.pointer.PointerInputScope
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.detectTapWithOffsets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearAdListener
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.interaction.model.OffsetPosition

/**
 * Each tap is handled by detectTapWithOffsets; the second lambda argument, the size, is ignored
 * here.
 */
suspend fun PointerInputScope.awaitLinearTap(
    callback: (() -> Unit)?,
    contract: LinearAdListener
) = detectTapWithOffsets { position, _ ->
    // Without a callback the tap position is reported in dp.
    callback?.invoke() ?: run {
        // Pixel coordinates are truncated to Int before dividing by the system display density,
        // e.g. x 301.7 at density 2.0 gives 150.5.
        contract.onTouchPosition(
            OffsetPosition(
                position.x.toInt() / Resources.getSystem().displayMetrics.density,
                position.y.toInt() / Resources.getSystem().displayMetrics.density
            )
        )
    }
}
