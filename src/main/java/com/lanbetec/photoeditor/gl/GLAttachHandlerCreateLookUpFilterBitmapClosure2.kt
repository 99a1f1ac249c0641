/*
 * Loads the lookup-table image named by a filter property into a bitmap, using a fresh
 * LookupBitmapLoader on each call, so no loader state is shared between runs.
 */
package com.lanbetec.photoeditor.gl

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope

internal class GLAttachHandlerCreateLookUpFilterBitmapClosure2(
    private val context: Context,
    private val property: FilterProperty,
) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        val loader = LookupBitmapLoader()
        val lookupImagePath = property.lookupImagePath
        property.lookupEncryptType
        // The scope argument plays no part in the result.
        return loader.load(context, lookupImagePath)
    }
}
