/*
 * Loads bitmaps for collage pieces concurrently on the IO dispatcher and gathers them into a map
 * keyed by piece path, dropping pieces whose load returns null.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Bitmap
import com.lanbetec.photo.puzzle.PuzzlePiece
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun CollageViewModel.loadPieceBitmapPair(
    piece: PuzzlePiece,
    maxTextureSize: Int,
    maxBitmapSize: Int
): Pair<String, Bitmap>? {
    val bitmap = loadOriginalBitmap(piece, maxTextureSize, maxBitmapSize)
    return if (bitmap != null) piece.path to bitmap else null
}

internal suspend fun CollageViewModel.loadFilteredAndNotFiltered(
    noFilteredMap: Map<String, PuzzlePiece>,
    filteredMap: Map<String, PuzzlePiece>,
    maxTextureSize: Int,
    maxBitmapSize: Int
): Map<String, Bitmap> = coroutineScope {
    val notFilteredPieceList = noFilteredMap.values.toList()
    // Keys present in both maps are loaded once, from the unfiltered piece.
    val onlyFiltered = filteredMap.filterNot {
        noFilteredMap.contains(it.key)
    }.values.toList()

    (onlyFiltered + notFilteredPieceList)
        .map { async(Dispatchers.IO) { loadPieceBitmapPair(it, maxTextureSize, maxBitmapSize) } }
        .mapNotNull { it.await() }
        .toMap()
}
