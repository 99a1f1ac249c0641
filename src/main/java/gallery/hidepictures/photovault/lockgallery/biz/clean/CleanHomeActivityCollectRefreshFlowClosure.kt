/*
 * Suspend handler for RefreshDataEvent values that has CleanHomeActivity's model rebuild its UI
 * state, passing true, but only for the two sources tested below; other events are ignored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent

internal class CleanHomeActivityCollectRefreshFlowClosure(
    private val activity: CleanHomeActivity
) : suspend (RefreshDataEvent) -> Unit {

    override suspend fun invoke(event: RefreshDataEvent) {
        if (event.isFromRefreshByMsAndWa || event.isFromContentObserver) {
            activity.cleanModel.initUI(true)
        }
    }
}
