/*
 * Sends theme-exposure analytics for the story cards visible in the end fragment's episode list on
 * each scroll. For each visible story, one event is sent the first time the fragment's loadedFlags
 * map sees it. Another is sent the first time its PrefStore flag is unset. Any Throwable is
 * swallowed, so reporting never interrupts scrolling.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import analytics.GaEvents
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovan.room.bean.story.ImageStoryBean
import appcontext.AppContextHolder
import logging.DebugLog
import prefs.PrefStore

class StoryPlayEndScrollListener(val fragment : StoryPlayEndFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView : RecyclerView, dx : Int, dy : Int) {
        try {
            // Only a LinearLayoutManager can report visible positions here; any other manager
            // skips reporting.
            val layoutManager = fragment.requireViewBinding().episodeList.layoutManager as? LinearLayoutManager ?: return

            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()

            // A negative position means no visible item, as with an empty list, so nothing is
            // reported.
            if (firstVisible < 0 || lastVisible < 0 || lastVisible < firstVisible) {
                return
            }

            // A null item list skips reporting; the capped end below keeps subList in range when
            // the adapter holds fewer items than the layout reports.
            val allItems = fragment.pageAdapter.items ?: return

            val itemCount = allItems.size
            // subList's end is exclusive, so adding 1 includes lastVisible; the end is capped at
            // the item count. For example, visible 2..4 gives subList(2, 5).
            val toIndex = (lastVisible + 1).coerceAtMost(itemCount)

            // 获取可见的 item 列表
            val visibleItems = allItems.subList(firstVisible, toIndex)

            for (item in visibleItems) {
                val storyInfo = (item as ImageStoryBean).imageStory

                storyInfo?.let {
                    // Both event names embed this formatted key, while loadedFlags uses the raw id
                    // string.
                    val formattedKey = StoryUtils.formatNumberKey(it.storyId)

                    val recordMap = fragment.loadedFlags

                    // Per-fragment guard: the show2 event fires once per story for this map, not
                    // on every scroll.
                    if (recordMap[it.storyId.toString()] != true) {
                        val orderState = "theme_show2_$formattedKey"
                        AppContextHolder.get()
                        GaEvents.send(AppContextHolder.get(), "story_theme", "action", orderState)
                        DebugLog.log("SendGA: story_theme -> $orderState")

                        recordMap[it.storyId.toString()] = true
                    }

                    val specs = "theme_show$formattedKey"
                    // The flag is written before the event is sent, so a send that fails is not
                    // retried on later scrolls.
                    if (PrefStore.getBoolean(specs, false).not()) {
                        PrefStore.putValue(true, specs)

                        val orderSpecs = "theme_show_$formattedKey"
                        AppContextHolder.get()
                        GaEvents.send(AppContextHolder.get(), "story_theme", "action", orderSpecs)
                        DebugLog.log("SendGA: story_theme -> $orderSpecs")
                    }
                }
            }
        } catch (throwable : Throwable) {
            // reporting failures are ignored
        }
    }
}
