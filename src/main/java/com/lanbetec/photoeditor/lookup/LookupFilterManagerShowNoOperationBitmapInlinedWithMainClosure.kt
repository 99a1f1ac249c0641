package com.lanbetec.photoeditor.lookup

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * 显示无操作位图
 *
 * 在主线程上切换编辑视图，展示未经任何操作的位图。
 */
class LookupFilterManagerShowNoOperationBitmapInlinedWithMainClosure(
    private val manager: LookupFilterManager,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // Hides the lookup layer, so the view shows the unedited image beneath it.
        manager.photoEditorView.lookupPreview?.visibility = View.INVISIBLE
        manager.photoEditorView.invalidate()
    }
}
