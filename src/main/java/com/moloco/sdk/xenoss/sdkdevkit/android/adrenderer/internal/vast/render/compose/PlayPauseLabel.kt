package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Content of the play/pause TextButton.
fun PlayPauseLabel(
    isPlaying: Boolean,
): @Composable RowScope.() -> Unit = {
    val text = if (isPlaying) "Pause" else "Play"
    Text(
        text = text,
    )
}
