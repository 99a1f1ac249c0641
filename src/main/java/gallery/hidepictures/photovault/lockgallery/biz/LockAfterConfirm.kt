/*
 * Confirmation callback for locking. On true it launches the lock closure with the helper, path,
 * files and onLocked on Dispatchers.Main. On false it does nothing, so onLocked is not called for
 * a declined confirmation.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as LockHelper

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 动作：
 * 1. 获取对应 Activity 的 lifecycleScope
 * 2. 在主线程协程中执行加密流程
 * 3. 传入路径、文件列表和回调
 */
class LockAfterConfirm(
    private val onLocked: (Boolean) -> Unit,
    private val helper: LockHelper,
    private val path: String,
    private val files: ArrayList<String>
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // The activity's lifecycleScope cancels the lock coroutine if the activity is
            // destroyed first.
            val lifecycleScope = helper.activity.lifecycleScope
            // 用 Dispatchers.Main 承载协程
            lifecycleScope.launch(
                Dispatchers.Main,
                block = LockHelperLockFilesClosure(
                    helper,
                    path,
                    files,
                    onLocked
                )
            )
        }
    }
}
