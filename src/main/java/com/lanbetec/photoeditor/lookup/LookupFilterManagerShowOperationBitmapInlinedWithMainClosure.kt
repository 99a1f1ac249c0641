package com.lanbetec.photoeditor.lookup

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * 显示操作位图
 *
 * 在主线程上切换编辑视图，展示经过操作的位图。
 */
class LookupFilterManagerShowOperationBitmapInlinedWithMainClosure(
    private val manager: LookupFilterManager,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope)
    {
        // Shows the lookup layer again, the reverse of the no-operation closure, so the edited
        // result is visible again.
        manager.photoEditorView.lookupPreview?.visibility = View.VISIBLE
        manager.photoEditorView.invalidate()
    }
}
