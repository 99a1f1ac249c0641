/*
 * Stops the swipe-refresh spinner when the view model emits RefreshDone, but only if the
 * activity's needsRefresh flag is set.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

internal class VideoActivityInitDataClosure2x1(
    private val activity: VideoActivity,
) : suspend (RefreshEvent) -> Unit {
    override suspend fun invoke(event: RefreshEvent) {
        when (event) {
            is RefreshEvent.RefreshDone -> {
                if (activity.needsRefresh) {
                    activity.viewBinding.swipeRefreshLayout.isRefreshing = false
                }
            }

        }
    }
}
