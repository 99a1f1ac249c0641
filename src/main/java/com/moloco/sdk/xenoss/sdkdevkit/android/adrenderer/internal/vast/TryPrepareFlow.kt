/*
 * Turns each upstream media item into a pair of the item and its local file, then emits that pair
 * downstream. Linear items are streamed under cacheKey; all other items are fully prepared first.
 * When an item fails, the mapped error goes into the shared resultRef and no pair is emitted for
 * it. After collection, a caller can read resultRef to see why items are missing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.StreamStatus
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.DashArrowLineBrush
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Helper flow to prepare files
internal class TryPrepareFlow(
    val upstream: Flow<DashArrowLineBrush>,
    val linear: Boolean,
    val loader: AdPlaylistFactory,
    val cacheKey: String,
    val resultRef: Ref.ObjectRef<Result<Nothing>?>
) : Flow<Pair<DashArrowLineBrush, File>> {
    override suspend fun collect(collector: FlowCollector<Pair<DashArrowLineBrush, File>>) {
        upstream.collect(object : FlowCollector<DashArrowLineBrush> {
            override suspend fun emit(value: DashArrowLineBrush) {
                val file = if (linear) {
                    when (val result = loader.mediaLoader.stream(value.url, cacheKey)) {
                        is StreamStatus.Done -> value to result.file
                        is StreamStatus.Downloading -> value to result.file
                        is StreamStatus.Failed -> {
                            resultRef.element = MediaErrorMapper.mapMediaResultToError(
                                result.error
                            )
                            // Returning null skips emission; each failure overwrites resultRef, so
                            // only the latest error remains.
                            null
                        }
                    }
                } else {
                    when (val result = loader.mediaLoader.prepare(value.url)) {
                        is MediaLoader.Result.Success -> value to result.file
                        is MediaLoader.Result.Error -> {
                            resultRef.element = MediaErrorMapper.mapMediaResultToError(
                                result
                            )
                            null
                        }
                    }
                }

                // Emission runs inside upstream's emit, so each pair reaches the downstream
                // collector before the next item is processed.
                file?.let {
                    collector.emit(it)
                }

            }

        })
    }
}
