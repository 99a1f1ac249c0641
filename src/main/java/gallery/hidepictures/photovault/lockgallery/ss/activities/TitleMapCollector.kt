/*
 * Turns each title and subtitle pair from an upstream flow into title text on the activity, then
 * emits Unit downstream, so one Unit follows each completed update. Story pages write into the
 * custom story title bar, and all other pages write into the support action bar.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import android.text.Html
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import kotlinx.coroutines.flow.FlowCollector

class TitleMapCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val activity: ViewPagerActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Pair fails this cast with ClassCastException.
        val (title, subtitle) = value as Pair<String, String>
        when (activity.pageData) {
            is DetailPageData.StoryManagerData,
            is DetailPageData.StoryPhotosData -> {
                activity.binding.storyTitleBar.titleText.text = title
                activity.binding.storyTitleBar.subtitleText.text = subtitle
            }
            else -> {
                activity.supportActionBar?.title = Html.fromHtml("<font color='#FFFFFF'>${title}</font>")
                activity.supportActionBar?.subtitle = subtitle
            }
        }
        downstream.emit(Unit)
    }
}
