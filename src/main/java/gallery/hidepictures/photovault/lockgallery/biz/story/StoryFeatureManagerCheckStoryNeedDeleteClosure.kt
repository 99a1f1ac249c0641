/*
 * Given material paths, returns those for which CallbackDispatcher.fileExists is false, in their
 * original order; empty input gives an empty list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import app.callbacks.CallbackDispatcher
import kotlinx.coroutines.CoroutineScope

internal class StoryFeatureManagerCheckStoryNeedDeleteClosure(
    private val materialList: List<String>
) : suspend (CoroutineScope) -> List<String> {

    override suspend fun invoke(scope: CoroutineScope): List<String> = materialList.filter { path ->
        // 筛出已不存在的素材路径
        !CallbackDispatcher.fileExists(path)
    }
}
