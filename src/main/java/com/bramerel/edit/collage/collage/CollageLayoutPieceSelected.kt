/*
 * On a selection change, updates the previous piece's bitmap, then attaches the new piece to
 * glFilterManager.
 */
package com.bramerel.edit.collage.collage

import com.lanbetec.photo.puzzle.PuzzlePiece
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.launch

fun CollageLayout.onPieceSelected(lastPiece: PuzzlePiece?, piece: PuzzlePiece) {
    lifecycleScope.launch {
        // This runs only for a non-null last piece with filterChanged set, and it passes a clone
        // of that piece's second property.
        if (lastPiece?.filterChanged == true) {
            val copyProperty = (lastPiece.filters.second as FilterProperty).clone()
            glFilterManager.asyncUpdatePieceBitmap(lastPiece, copyProperty, callback = null, cancel = true)
        }
        if (editPanel > 0) {
            glFilterManager.attachView(piece, false, true)
        }
    }
}
