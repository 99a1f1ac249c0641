/*
 * On a selection change, re-renders the previous piece if it is marked changed, using a clone of
 * its second filter property, then, while editPanel is positive, attaches the GPU filter manager
 * to the new piece.
 */
package com.bramerel.edit.collage.collage

import com.lanbetec.photo.puzzle.PuzzlePiece
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope

internal class CollageLayoutOnPieceSelectedClosure(
    private val lastPiece: PuzzlePiece?,
    private val layout: CollageLayout,
    private val newPiece: PuzzlePiece
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // With no previous piece or an unchanged one, nothing is re-rendered and only the
        // editPanel check runs.
        if (lastPiece != null && lastPiece.changed) {
            val property = (lastPiece.filters.second as FilterProperty).clone()
            layout.gpuFilterManager.asyncUpdatePieceBitmap(
                lastPiece,
                property,
                null,
                true
            )
        }

        // 当前选中piece发生了变化，先判断是否正在进行滤镜编辑
        if (layout.editPanel > 0) {
            //如果正在进行滤镜编辑，那么新选中的piece需要编辑滤镜
            layout.gpuFilterManager.attachView(newPiece, false, true)
        }
    }
}
