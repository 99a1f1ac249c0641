/*
 * Logs analytics events for story themes as the end-screen list scrolls. Each item on screen sends
 * one event per page, tracked in the fragment's pageFlags, and another only the first time ever,
 * tracked by a stored boolean.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import analytics.Analytics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovan.room.bean.story.ImageStoryBean
import appcontext.AppContextHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentStoryPlayEndBinding
import logging.DebugLog
import prefs.Prefs

class StoryThemeScrollListener(val fragment: StoryPlayEndFragment): RecyclerView.OnScrollListener(){
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        // Any exception thrown while logging, such as a bad subList range, is caught here and
        // dropped.
        runCatching {
            val layoutManager = (fragment.requireBinding() as FragmentStoryPlayEndBinding).recyclerView.layoutManager as? LinearLayoutManager
                    ?: return
            // These calls return visible positions, not completely visible ones, so partly shown
            // items are counted too.
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // Negative positions mean nothing is laid out yet.
            if (firstCompletelyVisibleItemPosition < 0 || lastCompletelyVisibleItemPosition < 0 || lastCompletelyVisibleItemPosition < firstCompletelyVisibleItemPosition) {
                return
            }

            // The end is clamped to the list size: for example, first 2, last 5 and size 4 give
            // subList(2, 4), which holds items 2 and 3.
            val list = (fragment.adapter.value.items as? List<*>)?.let {
                it.subList(firstCompletelyVisibleItemPosition,
                    (lastCompletelyVisibleItemPosition + 1).coerceAtMost(it.size))
            } ?: return
            list.forEach {
                // Items whose imageStory is null are skipped.
                val story = (it as ImageStoryBean).imageStory ?: return@forEach

                // The event names use the formatted id, while the page flag key uses the raw
                // storyId.
                val idStr = StoryUtils.formatNumberKey(story.storyId)
                val key = story.storyId.toString()
                // Reported once per page
                if (fragment.pageFlags[key] != true) {
                    val event = "theme_show2_$idStr"
                    AppContextHolder.get()
                    Analytics.logEvent(AppContextHolder.get(), "story_theme", "action", event)
                    DebugLog.logError("SendGA: story_theme -> " + event)
                    fragment.pageFlags[key] = true
                }
                // Reported once ever, remembered in the stored flags
                val event2 = "theme_show$idStr"
                if (Prefs.getBoolean(event2, false)) {
                    return@forEach
                }
                // The flag is stored before the event is sent, so a throw during sending still
                // leaves it marked as sent.
                Prefs.put(true, event2)
                val event3 = "theme_show_$idStr"
                AppContextHolder.get()
                Analytics.logEvent(AppContextHolder.get(), "story_theme", "action", event3)
                DebugLog.logError("SendGA: story_theme -> " + event3)
            }
        }
    }
}
