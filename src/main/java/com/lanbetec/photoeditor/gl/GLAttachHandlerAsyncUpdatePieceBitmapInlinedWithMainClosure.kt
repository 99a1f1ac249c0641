/*
 * Applies a finished bitmap to a piece only while the piece still carries the filter property the
 * bitmap was made for, so results that finish late are dropped.
 */
package com.lanbetec.photoeditor.gl

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope
import piece.Piece

internal class GLAttachHandlerAsyncUpdatePieceBitmapInlinedWithMainClosure(
    private val targetProperty: FilterProperty,
    private val target: Piece,
    private val handler: GLAttachHandler<*>,
    private val bitmap: Bitmap?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The second element of the piece's filters holds its current property, compared by
        // equality.
        if (targetProperty == (target.filters.second as FilterProperty)) {
            handler.glController.applyPieceBitmap(target, bitmap)
        }
    }
}
