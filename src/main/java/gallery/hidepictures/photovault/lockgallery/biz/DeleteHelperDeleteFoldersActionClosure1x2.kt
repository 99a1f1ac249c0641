/*
 * Sets up progress for a folder delete. Run as a coroutine block, it stores a new ProgressDialog
 * for the activity in the shared AtomicReference and shows 0 of totalCount, so later steps can
 * reach the same dialog through that reference.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * 创建删除进度弹窗并显示初始进度
 */
internal class DeleteHelperDeleteFoldersActionClosure1x2(
    private val mDeleteProgressDialog: AtomicReference<ProgressDialog?>,
    private val helper: DeleteHelper,
    private val totalCount: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        mDeleteProgressDialog.set(ProgressDialog(helper.activity))
        mDeleteProgressDialog.get()!!.updateProgress(0, totalCount)
    }
}
