package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each loaded list to Unit, refreshing the pager as a side effect.
 */
class ViewPagerActivityGetDbDataInlinedMapClosure(
    private val source: Flow<Any>,
    private val activity: ViewPagerActivity
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each loaded list refreshes the pager before Unit is passed downstream
        source.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // While a slideshow runs, lists are dropped so the pages don't shift mid-show;
                // Unit is still emitted.
                if (!activity.isSlideshowRunning) {
                    if (activity.isPrivate) {
                        // Private mode expects a list of Medium; any other type fails this cast. It is
                        // handed over as the first media of the page, like the public lists.
                        activity.handleGotMedia(value as ArrayList<Medium>, isFirstOpen = true)
                    } else {
                        activity.handleGotMedia(value as ArrayList<ThumbnailItem>, true)
                    }
                }
                collector.emit(Unit)
            }
        })
    }
}
