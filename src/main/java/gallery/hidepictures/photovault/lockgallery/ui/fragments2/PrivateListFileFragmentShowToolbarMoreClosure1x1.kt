/*
 * A suspend block that, when invoked with a coroutine scope, calls the held fragment's
 * unlock(true) and ignores the scope itself.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import kotlinx.coroutines.CoroutineScope

/**
 * 从工具栏“更多”菜单触发解锁。
 */
internal class PrivateListFileFragmentShowToolbarMoreClosure1x1(
    private val fragment: PrivateListFileFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.unlock(true)
    }
}
