/*
 * Draws a five-star rating row followed by the rating as text. The rating is rounded to tenths.
 * Its whole part gives the number of fully tinted stars, and any nonzero tenth adds one
 * half-tinted star from `RatingStar`. The remaining stars use the secondary colour.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.v_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import kotlin.math.roundToInt

@Composable
internal fun RatingBar(
    rating: Float,
    starSize: Dp,
    primaryColor: Color,
    secondaryColor: Color,
    fontSize: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = b_2.a,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // Draw full stars
        val fullStars = floor((10f * rating).roundToInt() / 10f).toInt()
        // Tenths left over above the full stars
        val partialStar = (10f * rating).roundToInt() - fullStars * 10

        // Example: 3.46 gives 10×3.46=34.6, which rounds to 35, so fullStars=floor(3.5)=3 and
        // partialStar=5, drawing stars 1–3 full, star 4 partial and star 5 empty. 3.96 rounds to
        // 40, giving 4 full stars and no partial one. Any rating of 5 or more fills all five.
        repeat(5) { index ->
            val count = index + 1
            // Branches are checked in order, so only the single star right after the full ones can
            // be partial. Every tenth from 1 to 9 draws the same half-filled star, so 3.1 and 3.9
            // look alike.
            when {
                count <= fullStars -> {
                    Icon(
                        imageVector = E.a_2.a(),
                        contentDescription = null,
                        tint = primaryColor,
                        modifier = Modifier.size(starSize),
                    )
                }
                // Draw partial star
                count == fullStars + 1 && partialStar in 1..9 -> {
                    RatingStar(
                        size = starSize,
                        fillColor = primaryColor,
                        coverColor = secondaryColor,
                    )
                }
                // Draw empty star
                else -> {
                    Icon(
                        imageVector = E.a_2.a(),
                        contentDescription = null,
                        tint = secondaryColor,
                        modifier = Modifier.size(starSize),
                    )
                }
            }
        }

        // Rating text
        Spacer(Modifier.width(4.dp))
        // The text shows the unrounded `rating`, so 3.46 prints as "3.46" while the stars reflect
        // 3.5.
        Text(
            text = rating.toString(),
            color = v_2.d,
            fontSize = B.a_2.E(fontSize),
            maxLines = 1,
        )
    }
}

/**
 * Stacks two icons of the same size: the lower one tinted `coverColor`, and the upper one tinted
 * `fillColor` but clipped to its left half.
 */
@Composable
internal fun RatingStar(
    size: Dp,
    fillColor: Color,
    coverColor: Color,
) {
    Box(modifier = Modifier.size(size)) {
        Icon(
            imageVector = E.a_2.a(),
            contentDescription = null,
            tint = coverColor,
            modifier = Modifier.matchParentSize(),
        )
        // Only the left half of this star is drawn
        Icon(
            imageVector = E.a_2.a(),
            contentDescription = null,
            tint = fillColor,
            modifier = Modifier
                .matchParentSize()
                .drawWithContent {
                    // `this.size` is the draw area in pixels. The explicit receiver is needed
                    // because the `size: Dp` parameter would otherwise shadow it. `clipRect` keeps
                    // its default left, top and bottom, so only the horizontal half is cut.
                    clipRect(right = this.size.width / 2f) {
                        // The label is needed because `clipRect`'s own receiver is a plain draw
                        // scope without `drawContent`; the call draws the icon inside the clip.
                        this@drawWithContent.drawContent()
                    }
                },
        )
    }
}
