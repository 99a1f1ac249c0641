/*
 * Waits on the media loader's status flow for the renderer's source URL and returns the first Done
 * or Failed status, logging byte progress along the way.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.StreamStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.Renderer
import kotlinx.coroutines.flow.first

internal suspend fun streamStatusFlowLambda(
    loader: AdPlaylistFactory,
    renderer: Renderer
) = loader.mediaLoader.streamStatusFlow(
    renderer.source.url
).first { status ->
    if (status is StreamStatus.Downloading) {
        MolocoLogger.info(
            "VastAdLoaderImpl",
            "Stream status: ${status.progress.downloaded}/${status.progress.total} bytes downloaded"
        )
    }
    // A Downloading status only logs and returns false, so first() keeps collecting until a
    // terminal status arrives.
    status is StreamStatus.Done || status is StreamStatus.Failed
}
