/*
 * Builds the daily recommendation pool of picture stories and broadcasts how many it holds. It
 * first picks one special story: a story from the same day last year, otherwise one from today,
 * otherwise the richest story among past years' same dates. It then tops up today's recommended
 * records to the daily threshold with unrecommended stories, walking from the stored generation
 * down to generation 1 and, within each generation, through priorities 0 to 2. Stories not yet
 * marked are written back with today's date. A private flag set at the end of process narrows what
 * canProcess accepts on later calls.
 */
package com.lanbetec.photo.component.artificial.story.process.processor

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selvovan.room.bean.story.ImageStory
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import app.database.access.StoryDataStore as DatabaseProvider
import prefs.PreferenceStore
import processing.PictureProcessor
import java.util.Calendar

/**
 * dailyThreshold is the target number of recommended stories for a day; the context is used both
 * for every DAO lookup and for the local broadcast.
 */
class DailyStoryPoolBuilder(
    private val dailyThreshold: Int,
    private val mDBBridge: DatabaseProvider,
    private val context: Context
) : PictureProcessor {
    /**
     * Holds no resources, so there is nothing to release.
     */
    override fun close() {
    }

    override fun canProcess(generation: Int): Boolean {
        // Generation 0 is always accepted; other generations are accepted only until detectionDone
        // has been set at the end of a process run.
        return generation == 0 || !detectionDone
    }

    /**
     * The todayMills argument is not read; the target date comes from
     * PictureStoryManager.getTodayStartMillis instead.
     */
    override fun process(todayMills: Int) {
        var dailyRecommendStory: List<ImageStory>
        var specialRecommendStory: List<ImageStory> = emptyList()
        val targetDateMills = PictureStoryManager.getTodayStartMillis()
        PictureStoryManager.logMessage("ImageStory", "start buildRecommendPool, theTimeOfToday = $targetDateMills, mDailyThreshold: $dailyThreshold")
        val calendar = Calendar.getInstance()


        //处理往年今日中有故事的主任务
        val oneYearStartMillis = PictureStoryManager.getLastYearSameDayStartMillis(calendar)
        dailyRecommendStory = mDBBridge.getFileDao(context).getStoriesByDate(oneYearStartMillis)

        if (dailyRecommendStory.isEmpty()) {
            //往年今日没有故事可生成推荐。继续找今日
            dailyRecommendStory = mDBBridge.getFileDao(context).getStoriesByDate(targetDateMills)
            if (dailyRecommendStory.isEmpty()) {
                //== 今日都没有故事可以推荐。继续找从某一天开始的相同日期里面，有故事的那些日期，然后选择素材多的
                val earliestStory = mDBBridge.getFileDao(context).getLatestStory()
                if (earliestStory == null) {
                    dailyRecommendStory = emptyList()
                } else {
                    val timesStamps = PictureStoryManager.getSameDayTimestampsSince(calendar,
                        earliestStory.matchDate)
                    val list =
                        mDBBridge.getFileDao(context).getStoriesByMatchDates(ArrayList(timesStamps))
                    // With two or more candidates, stories are grouped by material count and one
                    // is picked at random from the largest group. For example, counts 3, 7 and 7
                    // give key 7, and one of the two 7-material stories is chosen.
                    if (list.size > 1) {
                        //选素材多
                        val groups = list.groupBy { it.materialList.size }
                        val maxKey = groups.toSortedMap().lastKey()
                        dailyRecommendStory = groups[maxKey]?.let { listOf(it.random()) } ?: emptyList()
                    } else {
                        // Here the list holds zero or one story, and it is used as it is.
                        val sameDayStory = list.ifEmpty { emptyList() }
                        dailyRecommendStory = sameDayStory
                        PictureStoryManager.log("jdoe") {
                            "timesStamps = $timesStamps, sameDayStory = $sameDayStory"
                        }
                    }
                }
            }
        }


        //找完今日相同日期后，都可能有数据。
        //就当它们都是特别推荐的故事
        val specialRecommendStoryList =
            ArrayList<ImageStory>().apply {
                // Only the first found story goes into the special list. It is captured here
                // because dailyRecommendStory is overwritten with the topped-up records further
                // down.
                dailyRecommendStory.takeIf { it.isNotEmpty() }
                    ?.let {
                        add(it.first())
                    }
                addAll(specialRecommendStory)
            }


        //查询每日推荐的记录
        val status = listOf(111, 112)
        var timestampRecommendList = mDBBridge.getFileDao(context)
            .getRecommendedStoriesOn(targetDateMills, status)
        timestampRecommendList.let { records ->
            PictureStoryManager.log("jdoe") {
                "daily recommend records, date = $targetDateMills, size = ${records.size}"
            }
        }
        //数据不足每日阈值时，按代查找补足
        if (timestampRecommendList.size < dailyThreshold) {
            // For example, a threshold of 5 with 2 records already recommended today gives a lack
            // of 3.
            val lack = dailyThreshold - timestampRecommendList.size
            val findStoryByGeneration =
                { generation: Int, lackCount: Int ->
                    val findStoryList = mDBBridge.getFileDao(context)
                        .getUnrecommendedStories(generation, status)
                    if (findStoryList.isEmpty()) {
                        PictureStoryManager.logMessage(
                            "jdoe",
                            "searchStoryByGeneration, generation = $generation, storyList is empty"
                        )
                        // A generation with no unrecommended stories contributes nothing, and the
                        // outer loop then moves on to the next lower generation.
                        emptyList()
                    } else {
                        run {
                            val newList = arrayListOf<ImageStory>()
                            var remainingCount = lackCount
                            // Priorities are taken in the order 0, 1, 2. When a priority has no
                            // more stories than are still needed, all of them are taken; otherwise
                            // categories are sampled. For example, with 3 needed and 1 story at
                            // priority 0, 2 remain, and 5 stories at priority 1 are then sampled
                            // down to 2.
                            for (p in listOf(0, 1, 2)) {
                                fun ImageStory.byPriority(): Boolean {
                                    return this.priority == p
                                }

                                val onOnePriority =
                                    findStoryList.filter { it.byPriority() }
                                val findStory: List<ImageStory>
                                if (onOnePriority.size > remainingCount) {
                                    fun ImageStory.imageStoryMapCategory():
                                            Int {
                                        return this.exactCategory
                                    }
                                    val mapCategory =
                                        onOnePriority.groupBy { it.imageStoryMapCategory() }
                                    // Returns a set, so drawing the same story twice does not add
                                    // to its size. This case is only entered when the priority
                                    // holds more stories than remainingCount, so enough distinct
                                    // stories exist to reach the count.
                                    fun List<Int>.grafter(remainingCount: Int): Set<ImageStory> {
                                        val randomRet = mutableSetOf<ImageStory>()
                                        //优先从这里面找
                                        run {
                                            var randomIndex = 0
                                            // The first pass walks the categories in key order and
                                            // draws one random story from each, which spreads
                                            // picks across categories until the count is met or
                                            // every category has been visited.
                                            while (randomIndex.run {
                                                    randomRet.size < remainingCount
                                                } && randomIndex < this.size) {
                                                randomRet.addAll(
                                                    (mapCategory[this[randomIndex]]!!).shuffled().take(1)
                                                )
                                                randomIndex++
                                            }
                                        }
                                        //不够，随机找
                                        while (randomRet.size < remainingCount) {
                                            randomRet.addAll(
                                                (mapCategory[this.random()]!!).shuffled().take(1)
                                            )
                                        }
                                        return randomRet
                                    }
                                    val category = mapCategory.keys.toList()
                                    findStory = category.grafter(remainingCount).toList()
                                } else {
                                    findStory = onOnePriority
                                }
                                remainingCount -= findStory.size
                                newList.addAll(findStory)
                                PictureStoryManager.logMessage(
                                    "jdoe",
                                    "searchStoryOnOnePriority, priority = $p, find = ${findStory.size}, remainingCount = $remainingCount"
                                )

                                // Stops early once the lack is covered, so lower priorities are
                                // skipped.
                                if (remainingCount == 0) {
                                    break
                                }
                            }
                            newList.also {
                                PictureStoryManager.logMessage(
                                    "jdoe",
                                    "searchStoryByGeneration, generation = $generation, storyList.size = ${it.size}"
                                )
                            }
                        }
                    }
                }


            var storyList2: MutableList<ImageStory> = mutableListOf()
            // A stored value of 0 or below falls back to generation 1, so the loop below always
            // runs at least once.
            val generation = PreferenceStore.get(0, "key_picture_story_generations").takeIf { it > 0 } ?: 1
            var generationIndex = generation  //从第 n 代到第 1 代依次找素材。
            var remainingLack = lack
            while (generationIndex > 0) {
                val storyList = findStoryByGeneration(generationIndex, remainingLack)
                storyList2 = storyList2.apply {
                    addAll(storyList)
                }

                // The break compares the accumulated total against the original lack, while
                // remainingLack is what each later generation is asked for.
                if (storyList2.size >= lack) {
                    break
                }
                remainingLack -= storyList.size
                generationIndex--
            }
            timestampRecommendList = timestampRecommendList + storyList2
        }
        // From here on, dailyRecommendStory holds today's existing records plus the top-up
        // stories.
        dailyRecommendStory = timestampRecommendList


        // The topped-up daily list comes first, followed by the special story.
        val lastList = dailyRecommendStory + specialRecommendStoryList
        PictureStoryManager.logMessage(
            "ImageStory", "end buildRecommendPool, specialRecommendStory.size = ${specialRecommendStoryList.size}, dailyRecommendStory.size = ${dailyRecommendStory.size}"
        )

        //更新状态
        lastList
            .filter { it.recommendStatus == 0 }
            .run {
                map { it.id }
            }.takeIf {
                !it.isEmpty()
            }?.run {
                mDBBridge.getFileDao(context).updateRecommendation(ArrayList(this), targetDateMills)
            }


        PictureStoryManager.logMessage("ImageStory", ">>>>>>>>> print daily recommend pool")
        // recommendedDate is set on every in-memory story in the pool, including ones already
        // recorded.
        lastList.forEachIndexed { index, imageStory ->
            imageStory.recommendedDate = targetDateMills
            PictureStoryManager.logMessage("ImageStory", "index=$index,$imageStory")
        }
        PictureStoryManager.logMessage("ImageStory", "<<<<<<< daily recommend pool")

        // The count sent includes the special story as well as the daily list.
        sendBroadcastToSettings(lastList.size)

        // After this flag is set, canProcess accepts generation 0 only.
        if ((PreferenceStore.get(0,
                "key_picture_detect_status"
            ) as Int).run {
                this == 2 || this == 3 || this == 5
            } || PictureStoryManager.running) {
            detectionDone = true
        }
    }

    /**
     * This flag belongs to each instance, starts false, and is only ever set to true, never back
     * to false.
     */
    private var detectionDone = false

    //通知日常推荐数据已经准备好
    private fun sendBroadcastToSettings(generateDailyStoryCount: Int) {
        // The intent carries only the pool size. The receiver learns that the pool is ready, not
        // which stories are in it.
        val intent = Intent("com.lanbetec.photo.component.story.daily.recommend")
        intent.apply {
            putExtra("extra_generate_story_count", generateDailyStoryCount)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
