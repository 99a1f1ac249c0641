/*
 * Reapplies the first element of a piece's filters to that piece through
 * CollageLayout.updateFilter.
 */
package com.bramerel.edit.collage.collage

import com.lanbetec.photo.puzzle.PuzzlePiece
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.cancelFilterPiece(
    layoutView: CollageLayout,
    piece: PuzzlePiece
) {
    // The cast throws if that element is not a FilterProperty.
    val properties = piece.filters.first as FilterProperty
    CollageLayout.updateFilter(layoutView, piece, properties)
}
