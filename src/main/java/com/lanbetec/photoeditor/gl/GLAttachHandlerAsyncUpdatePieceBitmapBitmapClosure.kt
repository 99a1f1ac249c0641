/*
 * Produces the filtered bitmap for a piece. With useGpuDirectly set, it first tries the
 * controller's GPU render. Otherwise, or when that yields null, it applies a lookup table to the
 * piece's bitmap.
 */
package com.lanbetec.photoeditor.gl

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope
import piece.Piece

internal class GLAttachHandlerAsyncUpdatePieceBitmapBitmapClosure(
    private val useGpuDirectly: Boolean,
    private val handler: GLAttachHandler<*>,
    private val target: Piece,
    private val preparedLut: Bitmap?,
    private val targetProperty: FilterProperty,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        if (useGpuDirectly) {
            // A null GPU result falls through to the lookup-table path below.
            handler.glController.renderGpu(target)?.let { return it }
        }
        // A new table is built from targetProperty only when no prepared one was supplied.
        val lookupBitmap = preparedLut ?: handler.createLookUpFilterBitmap(handler.context, targetProperty)
        return handler.glController.applyLut(
            property = targetProperty,
            source = target.bitmap ?: return null,
            lutBitmap = lookupBitmap
        )
    }
}
