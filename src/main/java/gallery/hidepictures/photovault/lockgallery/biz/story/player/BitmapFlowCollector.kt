/*
 * Collects emitted StoryLut values into a GpuPagerCoordinator. Each emission becomes the selected
 * filter, and the page views re-apply the LUT only when its bitmap differs from the current frame
 * bitmap.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import kotlinx.coroutines.flow.FlowCollector

class BitmapFlowCollector(val coordinator: GpuPagerCoordinator): FlowCollector<StoryLut> {
    override suspend fun emit(value: StoryLut) {
        val bitmap = value.bitmap
        // The selection is updated even when the bitmap is unchanged, so a repeated emission
        // changes nothing on the pages.
        coordinator.selectedFilter = value
        if (coordinator.frameBitmap != bitmap) {
            coordinator.frameBitmap = bitmap
            for (page in coordinator.pageViews) {
                page.applyLut(value.name, value.bitmap)
            }
        }
    }

}
