/*
 * Loads original bitmaps for a set of puzzle pieces in parallel and returns them keyed by piece
 * path. A piece whose key appears in both maps is loaded only once, from noFilteredMap. Each piece
 * gets its own async job on Dispatchers.IO calling model.loadOriginalBitmap. Results are awaited
 * in list order, and pieces that yield null are dropped.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Bitmap
import com.lanbetec.photo.puzzle.PuzzlePiece
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class CollageViewModelLoadOriginalBitmapClosure2(
    private val noFilteredMap: Map<String, PuzzlePiece>,
    private val filteredMap: Map<String, PuzzlePiece>,
    private val model: CollageViewModel,
    private val maxTextureSize: Int,
    private val maxBitmapSize: Int
) : suspend (CoroutineScope) -> Map<String, Bitmap> {

    override suspend fun invoke(scope: CoroutineScope): Map<String, Bitmap> {
        val noFilteredMediaPiece = noFilteredMap.values.toList()
        val filteredMediaPiece = filteredMap.filter {
            !noFilteredMap.containsKey(it.key)
        }.values.toList()
        val mediaPieces = filteredMediaPiece + noFilteredMediaPiece
        mediaPieces.size
        return mediaPieces.map { piece ->
            scope.async(Dispatchers.IO) {
                val bitmap = model.loadOriginalBitmap(piece, maxTextureSize, maxBitmapSize)
                if (bitmap == null) {
                    null
                } else Pair(piece.path, bitmap)
            }
        }.mapNotNull { it.await() }.toMap()
    }
}
