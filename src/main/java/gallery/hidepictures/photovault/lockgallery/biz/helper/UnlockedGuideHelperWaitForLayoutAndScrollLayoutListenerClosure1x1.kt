/*
 * Coroutine body that only calls helper.scrollToPositionAndWait with the stored folder position.
 * The secondary constructor accepts a Continuation, ignores it and builds the same closure.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import kotlinx.coroutines.CoroutineScope

/**
 * 布局完成后滚动到目标文件夹
 */
class UnlockedGuideHelperWaitForLayoutAndScrollLayoutListenerClosure1x1(
    private val helper: UnlockedGuideHelper,
    private val folderPosition: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(helper: UnlockedGuideHelper, folderPosition: Int, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(helper, folderPosition)

    override suspend fun invoke(scope: CoroutineScope) {
        helper.scrollToPositionAndWait(folderPosition)
    }
}
