/*
 * Loads the lookup image at the filter property's lookupImagePath through LookupBitmapLoader and
 * returns the loader's result. Its shape, a suspend function over a CoroutineScope, lets it be
 * passed to a scope builder such as withContext, and the scope argument is never read.
 */
package com.bramerel.edit.collage.collage

import android.content.Context
import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope
import com.lanbetec.photoeditor.gl.LookupBitmapLoader
internal class CollageViewModelCreateLookUpFilterBitmapClosure2(
    private val context: Context,
    private val property: FilterProperty,
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val lookUpPath = property.lookupImagePath
        val type = property.lookupEncryptType
        return LookupBitmapLoader().load(context,lookUpPath)
    }
}
