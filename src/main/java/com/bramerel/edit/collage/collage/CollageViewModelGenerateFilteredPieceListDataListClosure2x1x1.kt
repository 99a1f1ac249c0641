/*
 * Filters a bitmap for a piece through generateFilteredBitmap, then recycles the source unless it
 * is the filtered result or the piece's own drawableBitmap or bitmap. Callers must not use the
 * passed bitmap afterwards unless it is one of those three, because it may have been recycled.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Bitmap
import com.lanbetec.photo.puzzle.PuzzlePiece
import kotlinx.coroutines.CoroutineScope

internal class CollageViewModelGenerateFilteredPieceListDataListClosure2x1x1(
    private val viewModel: CollageViewModel,
    private val bitmap: Bitmap,
    private val srcPiece: PuzzlePiece,
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val displayBitmap = viewModel.generateFilteredBitmap(bitmap, srcPiece)
        // Recycle the source only when no one else still holds it
        if (bitmap != displayBitmap && bitmap != srcPiece.drawableBitmap && bitmap != srcPiece.bitmap) {
            srcPiece.area.rect.toString()
            bitmap.recycle()
        }
        return displayBitmap
    }
}
