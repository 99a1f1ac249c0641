/*
 * Builds the full recommended story feed and publishes it through model.updateState. If there are
 * no recommended stories, an empty list is published and nothing else runs. Otherwise blist is
 * filled in this order: a last-year-today block, new memories from stories before today, a themed
 * header and body pair, then year header and body pairs sorted newest year first. Themed picks
 * come from StoryUtils when it has any; otherwise one story is picked at random per category and
 * the picks are saved to PrefStore under story_themed_list and story_themed_list_day.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.StoryBean
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.MemoryType
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import prefs.PrefStore
import resources.Strings.getString

/**
 * 获取推荐列表中所有的Story
 */
internal class StoryViewModelGetStoryListAllClosure(
    private val model: StoryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val blist = arrayListOf<StoryBean>()
        val allStoryRecommendList = PictureStoryManager.getAllRecommendStories(App.getAppContext())
        var beforeTodayList: List<ImageStory>? = null
        // With no recommended stories, this publishes an empty list with no themed stories and
        // skips every section below.
        if (allStoryRecommendList.isEmpty()) {
            model.updateState(StoryListState.ListState(blist, emptyList()))
            return
        }
        AppLogger.log("getStoryListAll size:${allStoryRecommendList.size}")
        val themedList = mutableListOf<ImageStory>()
        // Reserved story ids are dropped here, and the remaining stories feed both the random
        // themed picks and the year grouping.
        allStoryRecommendList.filter {
            !model.isReservedStoryId(it.storyId)
        }.apply {
            themedList.addAll(this)
        }
        //查找去年记忆
        val todayYearStoryBean = allStoryRecommendList.firstOrNull {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.matchDate
            val endCalendar = Calendar.getInstance()
            endCalendar.add(Calendar.YEAR, -1)
            // Id 111 matches only a story whose matchDate falls on this exact calendar day one
            // year ago.
            it.storyId == 111
                    && calendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH)
        } ?: allStoryRecommendList.firstOrNull {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.matchDate
            val endCalendar = Calendar.getInstance()
            // The fallback runs only if no id 111 story matched, and accepts id 112 on today's
            // month and day in any earlier year, e.g. three years back.
            it.storyId == 112
                    && calendar.get(Calendar.YEAR) < endCalendar.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH)
        }
        // Only the first matching story is used, even if several qualify.
        todayYearStoryBean?.let {
            model.generateTodayLastYear(blist, it)
        }

        //生成新的记忆
        beforeTodayList = PictureStoryManager.getRecommendStoriesBeforeDay(App.getAppContext())
        // Stories before today come from a separate manager call, not from allStoryRecommendList.
        if (!beforeTodayList.isNullOrEmpty()) {
            model.generateNewMemories(blist, beforeTodayList)
        }
        var themedStoryList = mutableListOf<ImageStory>()
        val themedMemoryList = StoryUtils.loadThemedStories()
        // Themed stories from StoryUtils take priority; a new random pick happens only when that
        // result is null or empty.
        if (!themedMemoryList.isNullOrEmpty()) {
            themedStoryList.addAll(themedMemoryList)
        } else if (themedList.isNotEmpty()) {
            // 按分类分组，每组随机取一个
            val sortMap = themedList.groupBy { it.exactCategory }
            sortMap.forEach {
                // Random.nextInt(size) returns an index in 0 until size, so a category with 3
                // stories yields index 0, 1 or 2, and each category adds exactly one story.
                themedStoryList.add(it.value[Random.nextInt(it.value.size)])
            }
            themedStoryList.forEach {
                StoryTitleManager.getStoryTitleAndSubtitle(it)
            }
            themedStoryList = themedStoryList.toMutableList()
            val ids = themedStoryList.map { it.id }
            val sb = StringBuilder()
            // Ids are joined with a trailing comma, so ids 5 and 9 are stored as "5,9,".
            ids.forEach {
                sb.append(it)
                sb.append(",")
            }
            PrefStore.putString(sb.toString(), "story_themed_list")
            PrefStore.putString(formatDayKey(System.currentTimeMillis()), "story_themed_list_day")
        }
        val themedList2 = model.getMemoriesFromListByTakenTime(themedStoryList, 2, false)
        // The themed section is added only when the selection returns stories; the header and body
        // beans share the same title and MEMORY_THEMED.
        if (themedList2.isNotEmpty()) {
            val themedBean = StoryBean().apply {
                title = getString(R.string.memory_trip_themed)
                itemType = 10
                memoryType = MemoryType.MEMORY_THEMED
            }
            blist.add(themedBean)
            val bean2 = StoryBean().apply {
                title = themedBean.title
                memoryType = MemoryType.MEMORY_THEMED
                itemType = 11
                this.storyList = themedList2
            }
            blist.add(bean2)
        }

        //年份
        val sort = themedList.filter {
            // Only stories whose storyId is in StoryTitleManager.storyIds are grouped by the year
            // of their matchDate.
            StoryTitleManager.storyIds.contains(it.storyId)
        }.groupBy {
            val c = Calendar.getInstance()
            c.timeInMillis = it.matchDate
            c.get(Calendar.YEAR)
        }
        val yearList = mutableListOf<StoryBean>()
        sort.forEach { year ->
            val bean = StoryBean().apply {
                title = year.key.toString()
                itemType = 10
                memoryType = MemoryType.MEMORY_YEAR
                storyTime = year.key.toLong()
            }
            yearList.add(bean)
            val list = model.getMemoriesFromListByTakenTime(year.value, 4, true)
            yearList.add(StoryBean().apply {
                // The body bean takes the same storyTime as its header, so both sort under the
                // same year.
                storyTime = year.key.toLong()

                this.title = bean.title
                this.memoryType = MemoryType.MEMORY_YEAR
                itemType = 11
                this.storyList = list
            })
        }
        if (yearList.size > 1) {
            // sortWith is stable, so each header stays ahead of its body when their storyTime
            // values are equal; with two years Y and Y+1 the result is Y+1 header, Y+1 body, Y
            // header, Y body.
            yearList.sortWith(StoryTimeDescComparator())
        }
        blist.addAll(yearList)
        // This publishes the assembled feed together with the themed stories that were used.
        model.updateState(StoryListState.ListState(blist, themedStoryList))
        return
    }
}
