/*
 * Handles each refresh event for the video screen by leaving selection mode when the event asks
 * for it, then reloading folder data.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent

internal class VideoActivityCollectRefreshFlowClosure(
    private val activity: VideoActivity,
) : suspend (RefreshDataEvent) -> Unit {
    override suspend fun invoke(event: RefreshDataEvent) {
        if (event.isCancelSelect) {
            activity.contentFragment?.exitSelectMode()
        }
        activity.getData()
    }
}
