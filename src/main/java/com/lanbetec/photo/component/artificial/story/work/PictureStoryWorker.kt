/*
 * Builds and runs the picture-story pipeline as one WorkManager job. doWork picks a thread count
 * from the CPU directory and reads thresholds from input data, remote config and preferences. It
 * then builds a list of PictureProcessor: a detection processor, a ParallelStoryProcessor that
 * wraps three story producers, and a daily recommendation pool builder. The three producers are
 * the rule feed, the independent generators and the last-year memory pool. The processors run in
 * rounds keyed by a rising mode number until none accepts the next mode or the worker is stopped,
 * and then every processor is closed. filterStories trims both strategy lists against the story
 * ids queried for the next generation.
 */
package com.lanbetec.photo.component.artificial.story.work

import app.story.image.FeedSource
import app.story.image.StoryGenerator
import app.story.image.StoryStrategy
import config.RemoteConfig
import videofilter.DefaultStoryFilter
import videofilter.KeywordStoryFilter
import labelrule.ActivityStoryRule
import labelrule.CelebrationStoryRule
import labelrule.ColorStoryRule
import labelrule.FamilyStoryRule
import labelrule.LabelMediaRule
import labelrule.PetMomentRule
import labelrule.SeasonStoryRule
import labelrule.TravelStoryRule
import objectrule.AnimalObjectRule
import objectrule.GeneralObjectRule
import objectrule.LabelObjectRule
import objectrule.ObjectCountRule
import objectrule.ObjectMatchRule
import objectrule.ObjectPairRule
import objectrule.PersonGroupObjectRule
import objectrule.PersonObjectRule
import objectrule.SceneObjectRule
import objectrule.VehicleObjectRule
import scenery.BeachStoryRule
import scenery.CityStoryRule
import scenery.ScenicStoryRule
import scenery.SunsetStoryRule
import personrule.PersonAlbumRule
import personrule.PersonEventRule
import personrule.PersonGroupRule
import scenelabel.BabyStoryRule
import scenelabel.FlowerStoryRule
import app.story.food.FoodDateCategory as FoodStoryRule // guessed: the one-day food story (423); no list built the food categories
import scenelabel.ObjectLabelRule
import scenelabel.SceneLabelRule
import scenelabel.SceneStoryRule
import app.actions2.ChristmasStoryPicker as ThemeStoryRule // guessed: the Christmas theme story (515); no list built it
import app.database.access.StoryDataStore as DatabaseProvider
import progress.ChangeCounter
import app.story5.StoryInserter
import app.story2.RandomAssistant
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.lanbetec.photo.component.artificial.story.process.processor.DailyStoryPoolBuilder
import com.lanbetec.photo.component.artificial.story.process.processor.DetectProcessor
import com.lanbetec.photo.component.artificial.story.process.processor.IndependentStoryProcessor
import com.lanbetec.photo.component.artificial.story.process.processor.ParallelStoryProcessor
import com.lanbetec.photo.component.artificial.story.process.processor.PoolStoryProcessor
import com.lanbetec.photo.component.artificial.story.process.processor.StoryGenerationProcessor
import story.filter.AnimalStoryFilter
import story.filter.BirdStoryFilter
import story.filter.HorseStoryFilter
import animalfilter.MammalStoryFilter
import story.filter.PetStoryFilter
import story.personlabel.CakeStoryRule
import story.personlabel.MediaQueryFunction
import story.personlabel.NatureMonthRule
import story.personlabel.PartySmileRule
import com.lanbetec.photo.component.artificial.story.strategy.strategies.visual.OldTimeStrategy as PersonLabelStory // the old-time person story, id 232
import functions.MediaQueryFunction as MediaOrderFunction
import holiday.HalloweenTimeRule
import holiday.NewYearTimeRule
import holiday.ValentineTimeRule
import story.timerange.YearEndTimeRule
import jalvano.AutumnRangeTask
import jalvano.DailyFetchTask
import jalvano.DateSpanTask
import jalvano.EveningSpanTask
import jalvano.MonthSummaryTask
import jalvano.RecentFetchTask
import jalvano.SpringRangeTask
import jalvano.SummerRangeTask
import jalvano.WinterRangeTask
import jalvano.YearStartTask
import app.memories.BaseMemoryRule
import app.memories.GroupedMemoryRule
import app.memories.MonthlyStrategy
import app.memories.OnThisDayMemoryRule
import app.memories.RandomDayStrategy
import app.memories.SpreadMemoryRule
import app.memories.YearGroupMemoryRule
import app.memories.YearMemoryRule
import app.memories.YearlyBestStrategy
import prefs.PreferenceStore
import appcontext.AppContextHolder
import feed.CombinedFeedSource
import feed.ProductFeedSource
import feed.StorageFeedSource
import cpu.CpuDirectoryFilter
import processing.PictureProcessor
import android.content.Context
import android.os.Build
import android.util.SparseIntArray
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import java.util.Calendar
import kotlin.math.min

class PictureStoryWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Repository used for the DAO queries in doWork and handed to DailyStoryPoolBuilder. Detection
     * and insertion each get their own DatabaseProvider instance.
     */
    val storyRepository = DatabaseProvider()

    override fun doWork(): Result {

        var process = "start doWork，story all process run at ${Thread.currentThread().name}"
        PictureStoryManager.logMessage("StoryWorker", process)

        val processors = mutableListOf<PictureProcessor>()

        // Counts the entries under /sys/devices/system/cpu/ that CpuDirectoryFilter accepts, so
        // eight accepted entries give 8. When listFiles returns null or the call throws, the count
        // comes from availableProcessors instead.
        var threadNum = try {
            File("/sys/devices/system/cpu/").listFiles(CpuDirectoryFilter())?.size
                ?: Runtime.getRuntime().availableProcessors()
        } catch (e: Exception) {
            Runtime.getRuntime().availableProcessors()
        }

        // Before Android P (API 28) the count is capped at 4, so 8 cores on API 26 give 4 threads.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            threadNum = min(threadNum, 4)
        }

        val supportedStoryType = DetectProcessor.SUPPORTED_TYPES

        val progressReport = ChangeCounter()
        val detectRepository = DatabaseProvider()
        AppContextHolder.get()
        val detectMemoryThreshold =
            RemoteConfig.getString("v1270_picture_detector_memory_threshold", "")
        // The remote value is a size in megabytes. An empty or non-numeric string throws
        // NumberFormatException and falls back to 300, which becomes 300 * 1024 * 1024 =
        // 314,572,800 bytes for DetectProcessor.
        val number = try {
            detectMemoryThreshold.toInt()
        } catch (e: NumberFormatException) {
            300
        }
        PictureStoryManager.logMessage(
            "ImageStory",
            "detect memory threshold = $number MB"
        )
        // Removes and uses only the last queued item, so each run consumes at most one pending
        // entry. The value is null when the queue is empty.
        val pendingItem1 = if (PictureStoryManager.pendingWork1.isEmpty()) null
        else PictureStoryManager.pendingWork1.removeLast()

        //这是例行任务，单独加入处理列表，不放在并行处理器里
        processors += DetectProcessor(
            this,
            progressReport,
            detectRepository,
            number * 1024 * 1024L,
            pendingItem1
        )

        // Any absent or non-Int value gives 200. A threshold of 0 empties dateStorySet and is also
        // passed on to the generation processors.
        val thresholds = inputData.keyValueMap["key_picture_story_iterator_threshold"]
        val threshold = if (thresholds is Int) {
            thresholds
        } else {
            200
        }
        PictureStoryManager.logMessage("zhangsan", "get story iterate thresholds = $threshold" +",coreNum = $threadNum")

        var dateStorySet: List<Int>

        // Detect status defaults to 0 when unset, so this flag is true for a missing status or for
        // status 0, 1 or 4. It becomes keepCollectStory in both filterStories calls.
        var hideFeedEnabled = listOf<Int>(0, 1, 4).contains(
            PreferenceStore.getInt(
                0,
                "key_picture_detect_status"
            )
        )

        // The status is read for hideFeedEnabled before this write, so a run that moves status 3
        // to 5 still uses the flag computed from 3, which is false.
        if (threshold == 0 && PreferenceStore.getInt(
                0,
                "key_picture_detect_status"
            ) == 3
        ) {
            PreferenceStore.putInt(
                5,
                "key_picture_detect_status"
            )
        }

        val favoritedFeedList: List<Int> = emptyList()
        if (threshold == 0) {
            dateStorySet = emptyList()
        } else {
            val arrList = ArrayList<Int>()
            // The stored generation counter defaults to 0, and the query asks for the following
            // generation: a stored 4 returns the story ids of generation 5. Strategies with those
            // ids are removed by filterStories.
            val lastGeneration: Int =
                PreferenceStore.getInt(0, "key_picture_story_generations")
            val currentGenerationStories: List<Int> = storyRepository.getFileDao(this.applicationContext).getStoryIdsByGeneration(lastGeneration + 1)
            for (storyId in currentGenerationStories) {
                if (!favoritedFeedList.contains(storyId)) {
                    arrList.add(storyId)
                }
            }
            dateStorySet = arrList
        }

        // The two keyword filters carry ids 141 and 142. They are appended after the label
        // strategies, so before sorting they sit last, followed by the default filter.
        val videoFilters = listOf(
            KeywordStoryFilter(
                141,
                "memory"
            ),
            KeywordStoryFilter(
                142,
                "bits of life"
            ),
            DefaultStoryFilter()
        )

        // Filtering happens before sorting, so the enabled ids taken below follow this list order.
        val orderedStrategiesOld: List<StoryStrategy> = filterStories(
            listOf(
                CakeStoryRule(1),
                PartySmileRule(),
                PersonLabelStory(),
                BirdStoryFilter(
                    "",
                    0,
                    2
                ),
                MammalStoryFilter(
                    "",
                    0,
                    2
                ),
                AnimalStoryFilter(),
                PetStoryFilter(),
                HorseStoryFilter(2),
                SceneLabelRule("", 0, 3),
                ObjectLabelRule("", 0, 3),
                BabyStoryRule(1),
                FlowerStoryRule(3),
                FoodStoryRule(5),
                SceneStoryRule("", 0, 5),
                NatureMonthRule("", 0, 3),
                ThemeStoryRule(2),
            ) + videoFilters, dateStorySet, hideFeedEnabled
        )


        val productFeedSource = ProductFeedSource(this.applicationContext)
        val storageFeedSource = StorageFeedSource(this.applicationContext)
        // The two feeds StoryGenerationProcessor reads: candidates first, the label feed second.
        val storyExecutors = Pair(productFeedSource, storageFeedSource)
        // One data source is shared by all three inserters and by the independent and pool
        // processors.
        val dataSource = DatabaseProvider()

        // 创建 StoryInserter 并设置类型映射规则
        val typeIds = orderedStrategiesOld.filter { it.isEnabled }.mapTo(ArrayList()) { it.id }
        val typeMapping = android.util.SparseIntArray().apply {
            // 类型 113 映射到 114
            put(113, 114)
        }

        // This inserter gets the enabled ids in pre-sort order together with the 113 to 114
        // mapping. The same mapping is rebuilt for the two inserters created later.
        val dateStoryInserter = StoryInserter(dataSource, typeIds, typeMapping)

        // The primary key is MediaQueryFunction(1) applied to each strategy and the secondary key
        // is MediaOrderFunction(1). Both results are cast to Int. sortedWith is stable, so
        // strategies with equal keys keep their filtered order.
        val orderedStrategies: List<StoryStrategy> =
            orderedStrategiesOld.sortedWith(compareBy<StoryStrategy>({ MediaQueryFunction(1)(it) as Int }, { MediaOrderFunction(1)(it) as Int }))
        // Merges the sorted strategies into a single feed that StoryGenerationProcessor reads
        // alongside the two feeds in storyExecutors.
        val ruleFeedSource = CombinedFeedSource(orderedStrategies)

        // Receives the iteration threshold and the thread count so that generation can be bounded
        // and spread across threads.
        val rulesExecutor = StoryGenerationProcessor(
            this.applicationContext,
            ruleFeedSource,
            storyExecutors,
            dateStoryInserter,
            threshold,
            threadNum
        )

        inputData.getString("key_picture_story_country_code")

        // Test mode starts only when the key holds a Boolean true. A string such as "true" is not
        // an instance of Boolean and is ignored.
        val testMode = inputData.keyValueMap["key_picture_story_test_mode"]
        if (testMode is Boolean && testMode) {
            PictureStoryManager.enterTestMode()
        }

        // The same cache instance is shared by the type 113 and type 114 random-day generators.
        val storyCache = RandomAssistant()

        val date113RecentGenerator =
            RandomDayStrategy(113, 1, storyCache)
        val date114RecentGenerator =
            RandomDayStrategy(114, 0, storyCache)
        // The recent-fetch task captures the current time once, when it is constructed.
        val dailyRecent1 = RecentFetchTask(Calendar.getInstance().timeInMillis)

        val dailyRecentRules: List<StoryGenerator> = listOf(
            date113RecentGenerator,
            date114RecentGenerator,
            dailyRecent1,
            ActivityStoryRule(2),
            TravelStoryRule(3),
            SeasonStoryRule(5),
            ColorStoryRule(2),
            CelebrationStoryRule(1),
            FamilyStoryRule(2),
            PetMomentRule(5),
            LabelMediaRule(1, 3, 0, "person"),
            SunsetStoryRule(),
            ScenicStoryRule("", 0, 2),
            CityStoryRule(),
            BeachStoryRule(),
            PersonAlbumRule(
                "person",
                1,
                2
            ),
            PersonGroupRule(
                "person",
                1,
                2
            ),
            PersonEventRule(
                "person",
                1,
                3
            ),
            ObjectCountRule(1, 2, 2, ""),
            ObjectMatchRule(1, 2, 1, ""),
            DailyFetchTask(),
            DateSpanTask(3, 20),
            EveningSpanTask(3, 20),
            MonthSummaryTask(5, 20),
            SpringRangeTask(3, 20),
            SummerRangeTask(3, 20),
            AutumnRangeTask(3, 20),
            WinterRangeTask(3, 20),
            YearStartTask(5, 20),
        )

        // 历史记录
        val memoryRules: List<StoryGenerator> = listOf(
            BaseMemoryRule(3),
            MonthlyStrategy(5),
            YearMemoryRule(5),
            SpreadMemoryRule(3),
            GroupedMemoryRule(3),
            YearGroupMemoryRule(5)
        ) + dailyRecentRules

        // The lists are concatenated so that the final order before filtering is: holiday rules,
        // object rules, memory rules, then daily-recent rules. Generators such as ObjectCountRule
        // appear several times with different arguments.
        val objectRules: List<StoryGenerator> = listOf(
            VehicleObjectRule(2, 2, 1, "Car"),
            PersonObjectRule("person", 1, 2),
            LabelObjectRule("", 1, 2),
            ObjectCountRule(1, 2, 1, ""),
            GeneralObjectRule(1, 2, 1, ""),
            PersonGroupObjectRule("person", 1, 3),
            LabelMediaRule(1, 2, 1, ""),
            AnimalObjectRule(1, 2, 0, ""),
            ObjectMatchRule(1, 2, 0, ""),
            ObjectPairRule(1, 3, 0, ""),
            GeneralObjectRule(1, 2, 0, ""),
            LabelMediaRule(1, 1, 2, ""),
            VehicleObjectRule(1, 3, 0, ""),
            AnimalObjectRule(1, 3, 1, ""),
            ObjectCountRule(1, 3, 0, ""),
            SceneObjectRule("", 1, 3),
            ObjectPairRule(1, 2, 1, "")
        ) + memoryRules

        // The holiday rules take month-day strings. The combined list goes through the same
        // dateStorySet and hideFeedEnabled filtering as the first strategy list. filterStories
        // casts each element to FeedSource.
        val nonDate113Strategies: List<StoryGenerator> = filterStories(
            listOf(
                NewYearTimeRule("01-01"),
                YearEndTimeRule(),
                ValentineTimeRule("02-14"),
                HalloweenTimeRule("10-31")
            ) + objectRules, dateStorySet, hideFeedEnabled
        )
        // Uses the same two-key stable sort as orderedStrategies.
        val orderedList =
            nonDate113Strategies.sortedWith(compareBy<StoryGenerator>({ MediaQueryFunction(1)(it) as Int }, { MediaOrderFunction(1)(it) as Int }))

        // This inserter collects enabled ids from the sorted list, whereas dateStoryInserter used
        // pre-sort order. The id order therefore follows the sort keys here.
        val rulesExecutor2 = IndependentStoryProcessor(
            this.applicationContext,
            orderedList,
            StoryInserter(
                dataSource, orderedList.filter {
                    it.isEnabled
                }.mapTo(ArrayList()) {
                    it.id
                },
                SparseIntArray().apply {
                    put(113, 114)
                }
            ),
            dataSource,
            threshold
        )

        val onThisDayMemoryRule = OnThisDayMemoryRule(1)

        val yearlyBestMemoryRule = YearlyBestStrategy(1)

        // One Calendar instance serves both the last-year lookup and the same-day timestamp
        // lookup.
        val calendar = Calendar.getInstance()
        
        // 检查是否需要生成去年同期故事
        val storyDao = storyRepository.getFileDao(this.applicationContext)
        // Queries type 111 stories for the day returned by getLastYearSameDayStartMillis. Any
        // match means the memory generator list stays empty for this run.
        val hasLastYearStories = storyDao.getStoryIdsOnMatchDate(
            PictureStoryManager.getLastYearSameDayStartMillis(calendar), listOf(111)
        ).isNotEmpty()
        
        val memoryGeneratorList: List<StoryGenerator> = if (hasLastYearStories) {
            PictureStoryManager.logMessage("zhangsan", "last year story has been generated, no need to generate last year story")
            emptyList()
        } else {
            val generators = mutableListOf<StoryGenerator>()
            
            // 去年今日
            generators.add(onThisDayMemoryRule)
            
            // The yearly-best generator is added only when no yearly-best story (type 112, the
            // storyId getStoriesByMatchDates binds) exists on the days from getSameDayTimestampsSince.
            if (storyRepository.getFileDao(this.applicationContext).getStoriesByMatchDates(
                ArrayList(PictureStoryManager.getSameDayTimestampsSince(calendar,System.currentTimeMillis()))
            ).isEmpty()) {
                generators.add(yearlyBestMemoryRule)
            }
            
            PictureStoryManager.logMessage("zhangsan", "need generate no restrict strategy list = ${generators.map { it.id }},className= ${generators.map { it.javaClass.simpleName }}")
            generators
        }

        // The ids come only from enabled memory generators, and the list is empty when last-year
        // stories already exist. The trailing listOf(111) matches the story type checked above.
        var memoryInserter = StoryInserter(
            dataSource, memoryGeneratorList.filter {
                it.isEnabled
            }.mapTo(ArrayList()) { it.id },
            SparseIntArray().apply {
                put(113, 114)
            },
            listOf(111)
        )

        // The pool processor receives the possibly empty generator list together with its own
        // inserter.
        val rulesExecutor3 = PoolStoryProcessor(
            this.applicationContext,
            memoryGeneratorList,
            memoryInserter,
            dataSource
        )

        // The three producers share the threshold and thread count here. Because this wrapper is
        // added after DetectProcessor, detection runs before it within every round.
        processors += ParallelStoryProcessor(
            threshold, threadNum,
            listOf<PictureProcessor>(
                rulesExecutor, rulesExecutor2, rulesExecutor3
            ),
        )

        val ids = storyRepository.getFileDao(this.applicationContext).getMatchDates()
        if (ids.size == 1) {
            val todayStartMillis = PictureStoryManager.getTodayStartMillis()
            val firstStoryTimestamp = ids[0]
        }

        // Any absent or non-Int value gives 5 daily recommendations.
        val dailyRecommendThresholds = inputData.keyValueMap["key_picture_story_daily_recommend_count"]
        val dailyRecommendThreshold = if (dailyRecommendThresholds is Int) {
            dailyRecommendThresholds
        } else {
            5
        }
        PictureStoryManager.logMessage("zhangsan", "get daily recommend threshold = $dailyRecommendThreshold" +", defaultThreshold = 5")
        // 添加每日推荐池流程
        processors += DailyStoryPoolBuilder(
            dailyRecommendThreshold, storyRepository, this.applicationContext
        )

        // 按轮次依次执行各处理器，直到没有处理器还需要处理或任务被停止
        var mode = 0
        // Mode starts at 0. In each round, every processor that accepts the mode processes it, in
        // list order: detection, the parallel group, then the daily pool. For example, if
        // detection accepts modes 0 and 1 while the others accept only 0, two rounds run.
        try {
        do {
            for (processor in processors) {
                // The stop flag is checked before each processor, so a stop during a round skips
                // the rest of that round.
                if (isStopped || !processor.canProcess(mode)) {
                    continue
                }
                processor.process(mode)
            }
            mode++
            if (isStopped) {
                break
            }
        } while (processors.any { it.canProcess(mode) })
        } finally {

        // Runs after a normal finish, a stop or an exception from process. Every processor is
        // closed, including ones whose canProcess never returned true.
        processors.forEach {
            it.close()
        }
        }

        process =
            "====== story all process run end. isWorkerStop = $isStopped ======"
        PictureStoryManager.logMessage("StoryWorker", process)

        // Success is returned whether or not the worker was stopped mid-run.
        return Result.Success()
    }

    override fun onStopped() {
        super.onStopped()
        // Only logs here. The processing loop sees the stop through isStopped.
        PictureStoryManager.logMessage("StoryWorker", "stop work ${Thread.currentThread().name}")
    }

    companion object {
        //保持原始顺序，不做Distinct
        // 去掉 id 在 collectStoryIds 中的项；keepCollectStory 时把其余被去掉的精选项放到最前
        @JvmStatic
        fun <T> filterStories(
            storyList: List<T>,
            collectStoryIds: List<Int>,
            keepCollectStory: Boolean
        ): List<T> {
            // Keeps the items whose id is not in collectStoryIds, in their original order. Every
            // element must be a FeedSource or the cast fails.
            val storyStrategies = storyList.filter {
                !collectStoryIds.contains((it as FeedSource).id)
            }
            // Selected items that are not in the kept list, which are selected items removed by
            // the id filter. For example, with A(id 1, selected), B(id 2) and C(id 3, selected)
            // and ids [1, 2], kept is [C] and this list is [A].
            val collectStories =
                storyList.filter { (it as FeedSource).isSelected }.filter {
                    !storyStrategies.contains(it)
                }
            // With keepCollectStory the removed selected items go first, giving [A, C] in the
            // example above. Without it the result is [C].
            return (if (keepCollectStory) {
                collectStories + storyStrategies
            } else {
                storyStrategies
            })
        }
    }
}
