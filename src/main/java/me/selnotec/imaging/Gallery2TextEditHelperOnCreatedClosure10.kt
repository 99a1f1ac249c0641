/*
 * Collects the view model's fontLoadCompleteEvent and passes each value to a
 * Gallery2TextEditHelperOnCreatedClosure10x1 that wraps the same helper.
 */
package me.selnotec.imaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * 收集 imgViewModel 的 fontLoadCompleteEvent，交给 Gallery2TextEditHelperOnCreatedClosure10x1 处理。
 */
internal class Gallery2TextEditHelperOnCreatedClosure10(
    private val helper: Gallery2TextEditHelper,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = helper.imgViewModel.fontLoadCompleteEvent
        val collector = Gallery2TextEditHelperOnCreatedClosure10x1(helper)
        // collectLatest cancels the collector's unfinished work for an older value as soon as a
        // newer value arrives.
        flow.collectLatest(collector)
    }

}
