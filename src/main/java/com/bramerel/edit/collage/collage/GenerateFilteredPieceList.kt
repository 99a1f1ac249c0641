/*
 * Builds the drawables to save for a collage, pairing each piece with its bitmap by index. Pieces
 * whose filter must be applied and lack a usable cached bitmap get a concurrent IO filter job,
 * while the rest reuse the source or cached bitmap. A second pass resolves each entry through
 * model.mapToBitmap, drops nulls, and wraps each result with a copy of the piece matrix and a
 * scale.
 */
package com.bramerel.edit.collage.collage

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import bitmaputil.BitmapSizeUtil
import com.lanbetec.photo.puzzle.PuzzlePiece
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import calrorio.copyMatrix
import kotlin.math.max

private suspend fun CoroutineScope.generateFilteredPieceList(
    pieceList: List<PuzzlePiece>,
    bitmapList: List<Bitmap>,
    model: CollageViewModel,
    resources: Resources
): List<CollageViewModel.SavePiece> {
    // Each entry is either a ready bitmap or a pending filter job
    val dataList = pieceList.mapIndexed { index, piece: PuzzlePiece ->
        val bitmap = bitmapList[index]
        // The cast throws if the first filter entry is not a FilterProperty, and bitmapList must
        // have an entry at every piece index.
        val finalFilter = (piece.filters.first as FilterProperty)
        if (finalFilter != FilterProperty.ORIGINAL) {
            if (CollageViewModel.needApplyFilter(finalFilter)) {
                val bitmapSizeTooBig = BitmapSizeUtil.isSizeTooBig(
                    bitmap.width,
                    bitmap.height
                )
                // An oversized bitmap is refiltered even when a cached result exists.
                if (piece.cachedBitmap == null || bitmapSizeTooBig) {
                    // Started in the caller's scope, so jobs for all pieces run in parallel while
                    // the loop goes on.
                    async(Dispatchers.IO) {
                        loadDataListBlock(
                            model,
                            bitmap,
                            piece
                        )
                    }
                } else {
                    piece.cachedBitmap
                }
            } else {
                bitmap
            }
        } else {
            bitmap
        }
    }
    return dataList.mapIndexedNotNull { index, data ->
        val bitmap = model.mapToBitmap(data)
        if (bitmap == null) {
            null
        } else {
            val piece = pieceList[index]
            // Ratio of the drawable's intrinsic size to the bitmap's, on the larger axis: a
            // 1000x800 drawable over a 500x500 bitmap gives max(2.0, 1.6) = 2.0.
            val scale =
                max(piece.drawable.intrinsicWidth / bitmap.width.toFloat(), piece.drawable.intrinsicHeight / bitmap.height.toFloat())
            val drawable: BitmapDrawable = BitmapDrawable(resources, bitmap)
            val savePiece = CollageViewModel.SavePiece(drawable, piece.matrix.copyMatrix(), scale)
            savePiece
        }
    }
}
