/*
 * Records each emitted StoryLut as the coordinator's selected filter, and pushes its LUT to every
 * page view only when the bitmap changes.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import kotlinx.coroutines.flow.FlowCollector

class BitmapStateCollector constructor(
    private val coordinator: GpuPagerCoordinator
) : FlowCollector<StoryLut> {

    override suspend fun emit(value: StoryLut) {
        val bitmap = value.bitmap
        coordinator.selectedFilter = value
        // The selected filter is updated on every emission, but an equal bitmap skips the per-view
        // re-apply.
        if (coordinator.frameBitmap != bitmap) {
            coordinator.frameBitmap = bitmap
            coordinator.pageViews.forEach {
                it.applyLut(value.name, value.bitmap)
            }
        }
    }
}
