package com.lanbetec.photoeditor.lookup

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
        // Sets the bitmap and the layer together so the view shows the unedited state as a whole.
        manager.photoEditorView.setNoOperationBitmapShown(true)
        manager.photoEditorView.setNoOperationLayerShown(true)
    }
}
