/*
 * Suspending callback that, when invoked, emits the captured LUT into the bottom selector view's
 * mutable filter-selection flow.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import kotlinx.coroutines.CoroutineScope

internal class StoryFilterSelectorBottomViewBindingAdapterClosure1x2x2x1(
    private val bottomView: StoryFilterSelectorView2,
    private val lut: StoryLut
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        bottomView.mutableFilterSelectedFlow.emit(lut)
    }
}
