/*
 * Maps a flow of title pairs to a flow of Unit, applying each pair to the activity's title views
 * along the way.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom flow map that transforms Flow<Pair<String, String>> to Flow<Unit>
 */
class ViewPagerActivitySetTitleInlinedMapClosure(
    private val upstream: Flow<Pair<String, String>>,
    private val activity: ViewPagerActivity
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect call collects upstream again, with a new TitleMapCollector wrapped around
        // the given collector.
        upstream.collect(TitleMapCollector(collector, activity))
    }
}
