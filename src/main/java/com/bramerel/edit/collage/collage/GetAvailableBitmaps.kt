/*
 * Chooses the bitmap to use for every collage piece. Pieces whose current bitmap can be kept are
 * set aside, and the rest are grouped by path into filtered and unfiltered maps. Their originals
 * are reloaded within the texture and bitmap size limits, and the filtered ones are then clipped
 * on the IO dispatcher. Results come back in piece order.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import bitmaputil.BitmapSizeUtil
import com.lanbetec.photo.puzzle.PuzzlePiece
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.getAvailableBitmaps(
    pieceList: List<PuzzlePiece>,
    model: CollageViewModel,
    maxTextureSize: Int,
    maxBitmapSize: Int
): List<Bitmap> {
    // A piece is kept as is when its bitmap is non-null and either not too big or exactly the size
    // of its file; null bitmaps and resized oversized ones go on to be reloaded.
    val deletedPieces = pieceList.filter {
        val bitmap = it.getBitmap()
        if (bitmap == null) {
            false
        } else {
            if (BitmapSizeUtil.isSizeTooBig(
                    bitmap.width,
                    bitmap.height
                )
            ) {
                // Decodes only the file's dimensions without allocating pixels; a failed decode
                // reports -1, which cannot match a real bitmap size.
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(it.path, options)
                val oh = options.outHeight
                val ow = options.outWidth
                bitmap.width == ow && bitmap.height == oh
            } else {
                true
            }
        }
    }
    val existList = pieceList.toMutableList().apply {
        removeAll(deletedPieces.toSet())
    }
    // Keyed by path, so pieces sharing a path collapse to the last one.
    val existedFilteredPieceMap = mutableMapOf<String, PuzzlePiece>()
    val existedNormalPieceMap = mutableMapOf<String, PuzzlePiece>()
    existList.forEach {
        val filter: FilterProperty = (it.filters.first as FilterProperty)
        if (CollageViewModel.needApplyFilter(filter)) {
            existedFilteredPieceMap[it.path] = it
        } else {
            existedNormalPieceMap[it.path] = it
        }
    }
    val originBitmapMap = coroutineScope {
        loadOriginalBitmapBlock(
            existedNormalPieceMap, existedFilteredPieceMap, model, maxTextureSize, maxBitmapSize
        )
    }
    val filterClipBitmapMap = withContext(Dispatchers.IO) {
        clipFilteredBitmapBlock(
            existedFilteredPieceMap, originBitmapMap, maxTextureSize
        )
    }

    // Pieces whose every fallback is null are dropped, so the result can be shorter than
    // pieceList.
    return pieceList.mapNotNull {
        if (deletedPieces.contains(it)) {
            it.getBitmap()
        } else {
            val filter: FilterProperty = (it.filters.first as FilterProperty)
            if (CollageViewModel.needApplyFilter(filter)) {
                filterClipBitmapMap[it.path] ?: originBitmapMap[it.path] ?: it.getBitmap()
            } else {
                originBitmapMap[it.path] ?: it.getBitmap()
            }
        }
    }
}
