/*
 * Builds the story screen's list from the recommended stories and publishes it through emitState
 * in one pass. It may add a "this day last year" highlight, then a new-memories module, a themed
 * module and one module per year, all appended in that order to one list as header and list
 * StoryBean pairs (itemType 10, then 11). Themed picks come from StoryUtils.loadThemedStories when
 * it returns items; otherwise they are drawn at random per category, and their ids and today's
 * formatted date are written under "story_themed_list" and "story_themed_list_day". With no
 * recommended stories it emits an empty list and returns before any module is built.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.StoryBean
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.MemoryType
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.StoryDateUtils

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R

import logging.DebugLog
import resources.Strings
import gallery.hidepictures.photovault.lockgallery.biz.story.ListState
import storage.KVUtils
import app.support2.LockState

import java.util.Calendar

import kotlin.random.Random

internal suspend fun StoryViewModel.getStoryListAll() {
    // Initialize result list
    val oldStoryBeanList = ArrayList<StoryBean>()

    val context = App.getAppContext()

    // 1. Load recommended stories
    val allRecStories = PictureStoryManager.getAllRecommendStories(context)
    var themeStoryList: List<ImageStory> = ArrayList()

    if (allRecStories.isNotEmpty()) {
        DebugLog.log("getStoryListAll size:" + allRecStories.size)

        // Filter out special stories
        val filteredStories = ArrayList<ImageStory>()
        for (story in allRecStories) {
            // Special stories are kept out of the themed and yearly modules, but the highlight
            // search below still scans the full list.
            if (!isSpecialStoryId(story.storyId)) {
                filteredStories.add(story)
            }
        }

        // Find the story matching this day last year
        var highlightStory: ImageStory? = null
        for (story in allRecStories) {
            // The first pass accepts only storyId 111 whose match date has the same year, month
            // and day as today minus one year; the first such story in list order wins.
            if (story.storyId != 111) continue

            val matchDate = story.getMatchDate()
            val matchDay = Calendar.getInstance()
            matchDay.setTimeInMillis(matchDate)
            val lastYearDay = Calendar.getInstance()
            lastYearDay.add(Calendar.YEAR, -1)

            if (matchDay.get(Calendar.YEAR) == lastYearDay.get(Calendar.YEAR) &&
                matchDay.get(Calendar.MONTH) == lastYearDay.get(Calendar.MONTH) &&
                matchDay.get(Calendar.DAY_OF_MONTH) == lastYearDay.get(Calendar.DAY_OF_MONTH)
            ) {
                highlightStory = story
                break
            }
        }

        // The fallback accepts storyId 112 from any earlier year on today's month and day, so a
        // match from two or more years back can still be the highlight.
        if (highlightStory == null) {
            for (story in allRecStories) {
                val matchDate = story.getMatchDate()
                val matchDay = Calendar.getInstance()
                matchDay.setTimeInMillis(matchDate)
                val nowDay = Calendar.getInstance()

                if (matchDay.get(Calendar.YEAR) < nowDay.get(Calendar.YEAR) &&
                    matchDay.get(Calendar.MONTH) == nowDay.get(Calendar.MONTH) &&
                    matchDay.get(Calendar.DAY_OF_MONTH) == nowDay.get(Calendar.DAY_OF_MONTH) &&
                    story.storyId == 112
                ) {
                    highlightStory = story
                    break
                }
            }
        }

        // Generate highlight entries
        if (highlightStory != null) {
            generateTodayLastYear(oldStoryBeanList, highlightStory)
        }

        // The filtered list feeds both the themed and the yearly modules below.
        themeStoryList = filteredStories
    } else {
        // No stories at all: emit the empty result and stop
        emitState(ListState(oldStoryBeanList, emptyList()))
        return
    }

    // 2. Generate "New Memories" module
    val storiesBeforeDay = PictureStoryManager.getRecommendStoriesBeforeDay(context)
    if (LockState.hasItems(storiesBeforeDay)) {
        generateNewMemories(oldStoryBeanList, storiesBeforeDay)
    }

    // 3. Generate "Themed Memories" module
    val themedStories: MutableList<ImageStory> = ArrayList()
    // This starts out as the same list object as themedStories, so stories added from the saved
    // list also show up here; the random branch replaces it with a copy.
    var tempStoryList: List<ImageStory> = themedStories

    // Try loading saved themed stories first
    val loadedRecrycledStories = StoryUtils.loadThemedStories()
    if (LockState.hasItems(loadedRecrycledStories)) {
        themedStories.addAll(loadedRecrycledStories)
    } else if (LockState.hasItems(themeStoryList)) {
        // Randomly pick one story per category
        val themeStoryMap = LinkedHashMap<Int, MutableList<ImageStory>>()
        for (story in themeStoryList) {
            val category = story.getExactCategory()
            themeStoryMap.getOrPut(category) { ArrayList() }.add(story)
        }

        for (entry in themeStoryMap.entries) {
            val storyList = entry.value
            // One story is picked at random from each category, in the order categories first
            // appear, so each category has at least one story and nextInt never gets zero.
            themedStories.add(storyList[Random.nextInt(storyList.size)])
        }

        // Preload titles
        for (story in themedStories) {
            StoryTitleManager.getStoryTitleAndSubtitle(story)
        }

        // Record generated story IDs
        tempStoryList = ArrayList(themedStories)
        val ids = ArrayList<Long>(tempStoryList.size)
        for (story in tempStoryList) {
            ids.add(story.id)
        }
        val sb = StringBuilder()
        // Each id is followed by a comma, so ids 5 and 9 are stored as "5,9,".
        for (id in ids) {
            sb.append(id)
            sb.append(",")
        }
        KVUtils.putString(sb.toString(), "story_themed_list")
        KVUtils.putString(
            StoryDateUtils.formatDate(System.currentTimeMillis()),
            "story_themed_list_day"
        )
    }

    // Load themed memory stories
    val loadMemoryFromList =
        loadMemoriesFromList(tempStoryList, 2, false)
    // The themed module is added only when loadMemoriesFromList returns stories; the header and
    // the list item share the title.
    if (!loadMemoryFromList.isEmpty()) {
        val s1 = StoryBean()
        s1.title = Strings.getString(R.string.str_mem_the)
        s1.itemType = 10
        s1.memoryType = MemoryType.MEMORY_THEMED
        oldStoryBeanList.add(s1)

        val s2 = StoryBean()
        s2.title = s1.title
        s2.memoryType = MemoryType.MEMORY_THEMED
        s2.itemType = 11
        s2.storyList = loadMemoryFromList
        oldStoryBeanList.add(s2)
    }

    // 4. Generate yearly memories
    val validStories: MutableList<ImageStory> = ArrayList()
    for (story in themeStoryList) {
        // Only filtered stories whose storyId is in StoryTitleManager.validStoryIds become yearly
        // memories.
        if (StoryTitleManager.validStoryIds.contains(story.storyId)) {
            validStories.add(story)
        }
    }

    val tempYearList = LinkedHashMap<Int, MutableList<ImageStory>>()
    for (story in validStories) {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(story.getMatchDate())
        val year = calendar.get(Calendar.YEAR)
        // Stories are grouped by the calendar year of their match date, keeping the order in which
        // each year first appears.
        tempYearList.getOrPut(year) { ArrayList() }.add(story)
    }

    val yearStoryBeanList = ArrayList<StoryBean>()
    for (entry in tempYearList.entries) {
        // Title item
        val yearTitleBean = StoryBean()
        yearTitleBean.title = entry.key.toString()
        yearTitleBean.itemType = 10
        yearTitleBean.memoryType = MemoryType.MEMORY_YEAR
        // The header and its list item carry the same storyTime, which the sort below relies on.
        yearTitleBean.storyTime = entry.key
        yearStoryBeanList.add(yearTitleBean)

        // Story list item
        val stories = loadMemoriesFromList(
            entry.value,
            4,
            true
        )
        val yearListBean = StoryBean()
        yearListBean.storyTime = entry.key
        yearListBean.title = yearTitleBean.title
        yearListBean.memoryType = MemoryType.MEMORY_YEAR
        yearListBean.itemType = 11
        yearListBean.storyList = stories
        yearStoryBeanList.add(yearListBean)
    }

    if (yearStoryBeanList.size > 1) {
        // The sort is by year, newest first. Because the sort is stable and each header was added
        // just before its list item with the same year, every header stays directly above its own
        // list.
        yearStoryBeanList.sortWith(compareByDescending { it.storyTime })
    }
    oldStoryBeanList.addAll(yearStoryBeanList)

    // 5. Emit result
    emitState(ListState(oldStoryBeanList, tempStoryList))
}
