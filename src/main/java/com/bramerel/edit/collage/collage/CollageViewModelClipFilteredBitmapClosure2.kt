/*
 * Scales down, in parallel on IO, the bitmaps of pieces whose width or height exceeds
 * maxTextureSize, keeping the aspect ratio. It first picks the ids in filteredMap whose bitmap in
 * bitmapMap is too large, and skips ids that have no bitmap. The returned map holds only those
 * rescaled ids. The jobs run in the given scope, so that scope must stay active until all of them
 * are awaited.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Bitmap
import androidx.core.graphics.scale
import com.lanbetec.photo.puzzle.PuzzlePiece
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class CollageViewModelClipFilteredBitmapClosure2(
    private val filteredMap: Map<String, PuzzlePiece>,
    private val bitmapMap: Map<String, Bitmap>,
    private val maxTextureSize: Int,
) : suspend (CoroutineScope) -> Map<String, Bitmap> {

    override suspend fun invoke(scope: CoroutineScope): Map<String, Bitmap> {
        // Only pieces whose bitmap exceeds the texture limit are scaled down
        val bigPieces = mutableMapOf<String, PuzzlePiece>()
        for ((id, piece) in filteredMap) {
            val bitmap = bitmapMap[id]
            if (bitmap != null && (bitmap.width > maxTextureSize || bitmap.height > maxTextureSize)) {
                bigPieces[id] = piece
            }
        }

        return bigPieces.map {
            scope.async(Dispatchers.IO) {
                val id = it.key
                val source = bitmapMap[id] ?: return@async null
                // The longer side lands on the limit: with 4096, an 8192x6000 bitmap gives scale
                // 0.5 and becomes 4096x3000.
                val scale = maxTextureSize / max(source.width, source.height).toFloat()
                val width = (source.width * scale).toInt()
                val height = (source.height * scale).toInt()

                id to source.scale(width, height, true)
            }
        }.mapNotNull { it.await() }
            .toMap()
    }
}
