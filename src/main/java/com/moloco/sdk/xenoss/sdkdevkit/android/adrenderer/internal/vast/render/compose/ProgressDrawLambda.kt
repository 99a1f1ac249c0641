/*
 * Fills a rounded bar from the top-left corner that spans the full height and the animated value's
 * fraction of the width.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import kotlin.jvm.functions.Function1

class ProgressDrawLambda(
    val alpha: Animatable<Float, AnimationVector1D>,
    val roundedCornerRadiusPx: Float,
    val color: Color
) : Function1<DrawScope, Unit> {
    override operator fun invoke(scope: DrawScope) {
        // The value is read at draw time, so each frame uses the current animation value; for
        // example, 0.25 on a 200 px wide area gives a 50 px bar.
        val fraction = alpha.value
        scope.drawRoundRect(
            color = color,
            topLeft = Offset.Zero,
            size = Size(
                width = scope.size.width * fraction,
                height = scope.size.height
            ),
            cornerRadius = CornerRadius(roundedCornerRadiusPx, roundedCornerRadiusPx),
            alpha = 1f,
            style = Fill,
            colorFilter = null,
            blendMode = DrawScope.DefaultBlendMode
        )
    }
}
