/*
 * Draws one saved piece into the shared output bitmap by calling drawSavedPiece with the stored
 * scales; drawPieces uses it as the body of an async job. The area must not be null, or the !!
 * throws inside that job.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Bitmap
import com.lanbetec.photo.puzzle.Area
import kotlinx.coroutines.CoroutineScope

internal class CollageViewModelDrawPiecesClosure2x1(
    private val viewModel: CollageViewModel,
    private val savePiece: CollageViewModel.SavedPiece,
    private val area: Area?,
    private val scaleX: Float,
    private val scaleY: Float,
    private val outputBitmap: Bitmap,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.drawSavedPiece(savePiece, area!!, scaleX, scaleY, outputBitmap)
    }
}
