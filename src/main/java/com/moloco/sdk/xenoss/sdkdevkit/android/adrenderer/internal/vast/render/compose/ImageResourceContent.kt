package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ImageView2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastUiState

/**
 * Static image companion, sized to the resource's width and height.
 */
@Composable
internal fun ImageResourceContent(
    imageResource: VastUiState.ImageResource,
    modifier: Modifier = Modifier,
) =
    ImageView2(
        imageResource.image,
        ContentScale.Fit,
        modifier.size(imageResource.width, imageResource.height),
    )
