/*
 * Suspend lambda that returns whatever the helper's editor renders for EditType.LOOKUP; the result
 * may be null, and the scope argument is unused.
 */
package com.bramerel.edit.neweditor
import com.bramerel.edit.neweditor.FilterPanelHelper as LookupInitHelper

import android.graphics.Bitmap
import com.lanbetec.photoeditor.step.EditType
import kotlinx.coroutines.CoroutineScope

internal class LookupInitHelperGetSmallPreviewBitmapNoLookupBitmapClosure(
    private val helper: LookupInitHelper
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? =
        helper.editor.renderEdit(EditType.LOOKUP)
}
