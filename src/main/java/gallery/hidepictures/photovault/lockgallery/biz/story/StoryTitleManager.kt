/*
 * Builds display titles, subtitles and place names for gallery stories. getStoryTitle keeps any
 * non-empty stored title; otherwise it picks a title from the story id using labels, season,
 * scene, dates or a looked-up address. Some ids draw a random title from one of the resource lists
 * below and write it to the database through updateStoryTitle, so later calls return that stored
 * title at once. getStoryTitleAndSubtitle and the callback overload of getStoryTitle wrap it for
 * coroutine and Context callers. The object holds no mutable state of its own; it changes only the
 * passed ImageStory and the story table.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import android.text.TextUtils
import appcontext.AppContextHolder
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support.CoroutineLauncher as LocaleHelper
import logging.Logger2
import resources.Strings.getString
import utils.CharUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Stateless singleton; every method takes the story to work on, so calls from several coroutines
 * share only the database and the story objects they pass in.
 */
object StoryTitleManager {

    /**
     * 获取故事的具体地址
     */
    suspend fun getStoryAddress(story: ImageStory): String {
        // The first lookup runs on the IO dispatcher; TextUtils.isEmpty treats both null and "" as
        // missing, so either result moves on to the second lookup.
        val addressFromExif =
            withContext(Dispatchers.IO, StoryTitleManagerGetAddressFromStoryClosure2(story))
        if (!TextUtils.isEmpty(addressFromExif)) {
            return addressFromExif
        }
        // The second lookup runs only when the first gave nothing usable, and its result is
        // returned as is, which may itself be empty.
        return withContext(Dispatchers.IO, StoryTitleManagerGetAddressFromStoryMaterialListClosure2(story))
    }

    /**
     * 获取故事标题
     */
    suspend fun getStoryTitle(story: ImageStory): String {
        // An already stored, non-empty title short-circuits everything below, including the random
        // and database branches, so a persisted random title stays stable across calls.
        if (!TextUtils.isEmpty(story.title)) {
            return story.title
        }
        return when (story.storyId) {
            111, 112 -> {
                // For 111 and 112, a getDayRelation value above 1 between recommendedDate and now
                // picks a random title and persists it. At 0 or 1 the fixed 111 or 112 title is
                // returned; it is only set in memory at the end of the when, not written to the
                // database.
                val dayRelation =
                    StoryUtils.getDayRelation(
                        story.recommendedDate,
                        System.currentTimeMillis()
                    )
                if (dayRelation > 1) {
                    // titleIdsFor111 serves both 111 and 112; random() picks uniformly and cannot
                    // throw here because the list is never empty.
                    val randomTitleId = titleIdsFor111.random()
                    val randomTitle = getString(randomTitleId)
                    Logger2.log("198版本 Story标题管理，次日进入，随机返回标题: $randomTitle")

                    // The title is set before updateStoryTitle so the database write carries it.
                    story.title = randomTitle
                    updateStoryTitle(story)
                    randomTitle
                } else {
                    val title = if (story.storyId == 111) {
                        getString(R.string.story_resource_111_title)
                    } else {
                        getString(R.string.story_resource_112_title)
                    }
                    Logger2.log("198版本 Story标题管理，当日进入，随机返回标题: $title")
                    title
                }
            }

            // Formats the story's matchDate through CharUtils, with no label or locale checks.
            113 -> CharUtils.formatDate(story.matchDate)
            114 -> {
                // Unlike 111/112, id 114 always draws a random title and persists it on the first
                // call with no stored title.
                val randomTitleId = titleIdsFor114.random()
                val randomTitle = getString(randomTitleId)
                Logger2.log("198版本 Story标题管理，114主题，随机返回标题: $randomTitle, 并且写入数据库")

                story.title = randomTitle
                updateStoryTitle(story)
                randomTitle
            }

            115 -> {
                // hasAnyLabel compares lowercased label names, so a label named "Sunset" also
                // matches here.
                if (story.hasAnyLabel(listOf("sunset"))) {
                    getString(R.string.story_resource_115_1_title)
                } else {
                    getString(R.string.story_resource_115_2_title)
                }
            }

            116 -> {
                if (story.hasAnyLabel(listOf("moon"))) {
                    getString(R.string.story_resource_116_1_title)
                } else {
                    getString(R.string.story_resource_116_2_title)
                }
            }

            121, 122, 123, 124 -> {
                // For 121–124 the branch follows getSeason(), not the story id, so story 121 can
                // get a 122-style title. A season outside 1–4 gives "", which is then stored in
                // memory as the title.
                when (story.getSeason()) {
                    1 -> {
                        // Checks run in order and the first hit wins: a story labelled both
                        // "flower" and "petal" gets the first title.
                        if (story.hasAnyLabel(listOf("plant", "flower"))) {
                            getString(R.string.story_resource_121_1_title)
                        } else if (story.hasAnyLabel(listOf("flora", "petal"))) {
                            getString(R.string.story_resource_121_2_title)
                        } else {
                            getString(R.string.story_resource_121_3_title)
                        }
                    }

                    2 -> {
                        if (story.hasAnyLabel(listOf("beach", "swimwear", "pool"))) {
                            getString(R.string.story_resource_122_1_title)
                        } else if (story.hasAnyLabel(listOf("sparkler", "fireworks"))) {
                            getString(R.string.story_resource_122_2_title)
                        } else {
                            getString(R.string.story_resource_122_3_title)
                        }
                    }

                    3 -> {
                        if (story.hasAnyLabel(listOf("farm"))) {
                            getString(R.string.story_resource_123_1_title)
                        } else {
                            getString(R.string.story_resource_123_2_title)
                        }
                    }

                    4 -> {
                        if (story.hasAnyLabel(listOf("icicle", "glacier"))) {
                            getString(R.string.story_resource_124_1_title)
                        } else if (story.hasAnyLabel(
                                listOf(
                                    "sledding",
                                    "sled",
                                    "skiing"
                                )
                            )
                        ) {
                            getString(R.string.story_resource_124_2_title)
                        } else {
                            getString(R.string.story_resource_124_3_title)
                        }
                    }

                    else -> {
                        ""
                    }
                }
            }

            131 -> {
                // Dates span of betweenTime in the default time zone. Same calendar day gives a
                // single formatted date. Otherwise the start uses datePattern and the end shows
                // only its day of month, with a "日" suffix when LanguageUtils.isCN(). Start 3
                // March and end 5 March gives the start date, " - ", then "5".
                val (startTime, endTime) = story.betweenTime
                val format = CharUtils.datePattern()
                val day = "d${if (LanguageUtils.isCN()) "日" else ""}"
                val startCal = Calendar.getInstance()
                startCal.timeInMillis = startTime
                val endCal = Calendar.getInstance()
                endCal.timeInMillis = endTime

                // 判断是不是同一天
                if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)
                    && startCal.get(Calendar.DAY_OF_YEAR) == endCal.get(Calendar.DAY_OF_YEAR)
                ) {
                    CharUtils.formatDate(startTime)
                } else {
                    // Both formatters use the app locale from LocaleHelper.getAppLocale, so month
                    // names follow that locale rather than the device default.
                    SimpleDateFormat(format, LocaleHelper.getAppLocale(AppContextHolder.get())).format(startTime) +
                            " - " +
                            SimpleDateFormat(day, LocaleHelper.getAppLocale(AppContextHolder.get())).format(endTime)
                }
            }

            132 -> {
                getString(R.string.story_resource_132_title)
            }

            133 -> {
                getString(R.string.story_resource_133_title)
            }

            134 -> {
                // The resource string is a format template that receives the four-digit year of
                // matchDate.
                val rawStr = getString(R.string.story_resource_134_title)
                LanguageUtils.isCN()
                val application = AppContextHolder.get()
                // A null from getLocale makes !! throw, and the catch then falls back to
                // Locale.ENGLISH for the year format.
                val locale = try {
                    LanguageUtils.getLocale(application)!!
                } catch (e: Exception) {
                    Locale.ENGLISH
                }
                val year = SimpleDateFormat(
                    "yyyy",
                    locale
                ).format(story.matchDate)
                String.format(rawStr, year)
            }

            141 -> {
                getString(R.string.story_resource_141_title)
            }

            142 -> {
                getString(R.string.story_resource_142_title)
            }

            143 -> {
                getString(R.string.story_resource_143_title)
            }

            211, 212, 213 -> {
                // One shared list serves 211, 212 and 213; the chosen title is persisted like the
                // other random branches.
                val randomTitleId = titleIdsFor211.random()
                val randomTitle = getString(randomTitleId)
                Logger2.log("198版本 Story标题管理，${story.storyId}主题，随机返回标题: $randomTitle, 并且写入数据库")

                story.title = randomTitle
                updateStoryTitle(story)
                randomTitle
            }

            214 -> {
                getString(R.string.story_resource_214_title)
            }

            215 -> {
                getString(R.string.story_resource_215_title)
            }

            216 -> {
                getString(R.string.story_resource_216_title)
            }

            217 -> {
                getString(R.string.story_resource_217_title)
            }

            218 -> {
                getString(R.string.story_resource_218_title)
            }

            221 -> {
                getString(R.string.story_resource_221_title)
            }

            222 -> {
                getString(R.string.story_resource_222_title)
            }

            223 -> {
                getString(R.string.story_resource_223_title)
            }

            231 -> {
                // Same random-and-persist flow as 114, drawing from titleIdsFor231.
                val randomTitleId = titleIdsFor231.random()
                val randomTitle = getString(randomTitleId)
                Logger2.log("198版本 Story标题管理，231主题，随机返回标题: $randomTitle, 并且写入数据库")

                story.title = randomTitle
                updateStoryTitle(story)
                randomTitle
            }

            232 -> {
                getString(R.string.story_resource_232_title)
            }

            311 -> {
                (if (story.hasAnyLabel(listOf("nightclub"))) {
                    null
                } else {
                    val (timeStart, timeEnd) = story.betweenTime
                    var finalStart = timeStart
                    var finalEnd = timeEnd
                    // Swaps the bounds when they arrive reversed, so the overlap below always
                    // compares start ≤ end.
                    if (finalEnd < finalStart) {
                        finalEnd = finalStart.also { finalStart = finalEnd }
                    }
                    val calendarTimeStart = Calendar.getInstance()
                    calendarTimeStart.timeInMillis = finalStart

                    // 获取开始时间的年、月、日
                    val year = calendarTimeStart.get(Calendar.YEAR)
                    val month = calendarTimeStart.get(Calendar.MONTH)
                    val day = calendarTimeStart.get(Calendar.DAY_OF_MONTH)

                    // 当天晚上七点到23点59分59秒
                    val calendarSeven = Calendar.getInstance()
                    calendarSeven.set(year, month, day, 19, 0, 0)
                    calendarSeven.set(Calendar.MILLISECOND, 0)

                    val sevenPmTimeStamp = calendarSeven.timeInMillis
                    val calendarEnd = Calendar.getInstance()
                    calendarEnd.set(year, month, day, 23, 59, 59)
                    calendarEnd.set(Calendar.MILLISECOND, 999)

                    val endOfDayTimeStamp = calendarEnd.timeInMillis
                    // Overlap is min(end, 23:59:59.999) minus max(start, 19:00). For 20:00–21:00
                    // that is 21:00 − 20:00 = 1 h ≥ 0, so the formatted title follows. For
                    // 10:00–12:00 it is 12:00 − 19:00 < 0, so the bare address follows. An overlap
                    // of exactly 0 still counts as evening.
                    val minTimestamp = minOf(finalEnd, endOfDayTimeStamp)
                    val maxTimestamp = maxOf(finalStart, sevenPmTimeStamp)
                    val overlapDuration = minTimestamp - maxTimestamp
                    if (overlapDuration < 0) {
                        // Returns the address even when empty; "" is not null, so the elvis does
                        // not replace it with the formatted title.
                        getStoryAddress(story)
                    } else {
                        null
                    }
                }) ?: String.format(getString(R.string.story_resource_311_title), getStoryAddress(story))
            }

            312 -> {
                // 312, 313, 315 and 316 insert the looked-up address into their templates; an
                // empty address leaves the placeholder filled with "".
                String.format(getString(R.string.story_resource_312_title), getStoryAddress(story))
            }

            313 -> {
                String.format(getString(R.string.story_resource_313_title), getStoryAddress(story))
            }

            314 -> {
                getString(R.string.story_resource_314_title)
            }

            315 -> {
                String.format(getString(R.string.story_resource_315_title), getStoryAddress(story))
            }

            316 -> {
                String.format(getString(R.string.story_resource_316_title), getStoryAddress(story))
            }

            321 -> {
                // Scene is lowercased with Locale.ROOT before the map lookup. A scene absent from
                // sceneTitles maps to 0 and is shown as the lowercased scene text itself, such as
                // "zoo".
                val scene = story.getScene().lowercase(Locale.ROOT)
                val titleId = sceneTitles[scene] ?: 0
                if (titleId == 0) scene else getString(titleId)
            }

            322 -> {
                getString(R.string.story_resource_322_title)
            }

            323 -> {
                getString(R.string.story_resource_323_title)
            }

            324 -> {
                getString(R.string.story_resource_324_title)
            }

            411 -> {
                getString(R.string.story_resource_411_title)
            }

            412 -> {
                getString(R.string.story_resource_412_title)
            }

            413 -> {
                getString(R.string.story_resource_413_title)
            }

            414 -> {
                getString(R.string.story_resource_414_title)
            }

            415 -> {
                getString(R.string.story_resource_415_title)
            }

            421 -> {
                getString(R.string.story_resource_421_title)
            }

            422 -> {
                getString(R.string.story_resource_422_title)
            }

            423, 424, 425 -> {
                // Ids 423, 424 and 425 all share the 423 title.
                getString(R.string.story_resource_423_title)
            }

            426 -> {
                getString(R.string.story_resource_426_title)
            }

            431 -> {
                getString(R.string.story_resource_431_title)
            }

            432 -> {
                getString(R.string.story_resource_432_title)
            }

            433 -> {
                getString(R.string.story_resource_433_title)
            }

            441 -> {
                getString(R.string.story_resource_441_title)
            }

            442 -> {
                getString(R.string.story_resource_442_title)
            }

            443 -> {
                // Same random-and-persist flow, drawing from titleIdsFor443.
                val randomTitleId = titleIdsFor443.random()
                val randomTitle = getString(randomTitleId)
                Logger2.log("198版本 Story标题管理，443主题，随机返回标题: $randomTitle, 并且写入数据库")

                story.title = randomTitle
                updateStoryTitle(story)
                randomTitle
            }

            444 -> {
                getString(R.string.story_resource_444_title)
            }

            445 -> {
                getString(R.string.story_resource_445_title)
            }

            446 -> {
                getString(R.string.story_resource_446_title)
            }

            447 -> {
                getString(R.string.story_resource_447_title)
            }

            448 -> {
                getString(R.string.story_resource_448_title)
            }

            449 -> {
                getString(R.string.story_resource_449_title)
            }

            511 -> {
                getString(R.string.story_resource_511_title)
            }

            512 -> {
                getString(R.string.story_resource_512_title)
            }

            513 -> {
                getString(R.string.story_resource_513_title)
            }

            514 -> {
                getString(R.string.story_resource_514_title)
            }

            515 -> {
                getString(R.string.story_resource_515_title)
            }

            4410 -> {
                getString(2131887102)
            }

            4411 -> {
                getString(R.string.story_resource_3_8_11_title)
            }

            4412 -> {
                // Same random-and-persist flow, drawing from titleIdsFor4412.
                val randomTitleId = titleIdsFor4412.random()
                val randomTitle = getString(randomTitleId)
                Logger2.log("198版本 Story标题管理，4412主题，返回标题: $randomTitle, 并且写入数据库")

                story.title = randomTitle
                updateStoryTitle(story)
                randomTitle
            }

            4413 -> {
                getString(R.string.story_resource_4_11_3_title)
            }

            4414 -> {
                getString(R.string.story_resource_4_8_2_title)
            }

            4415 -> {
                getString(R.string.story_resource_4_8_15_title)
            }

            4416 -> {
                getString(R.string.story_resource_4_8_16_title)
            }

            4417 -> {
                getString(R.string.story_resource_4_8_17_title)
            }

            4418 -> {
                getString(R.string.story_resource_4_8_18_title)
            }

            4419 -> {
                getString(R.string.story_resource_5_11_19_title)
            }

            4420 -> {
                getString(R.string.story_resource_5_11_20_title)
            }

            else -> {
                // Any id not listed above falls back to the fixed 111 title.
                getString(R.string.story_resource_111_title)
            }
        }.apply {
            // Runs for every branch, so the in-memory story always holds the returned title, even
            // the fixed ones that are not persisted. An empty result still counts as missing at
            // the next call.
            story.title = this
        }
    }

    /**
     * 获取标题和副标题
     */
    suspend fun getStoryTitleAndSubtitle(story: ImageStory?) {
        // A null story is ignored; neither title nor subtitle is computed.
        if (story == null) {
            return
        }
        getStoryTitle(story).apply {
            // The subtitle is resolved after the title, so any database write from a random title
            // branch happens before subtitle work starts.
            val subTitle = resolveSubTitle(story)
            story.title = this
            story.subTitle = subTitle
        }
    }

    // Story ID 列表
    val storyIds = listOf(111, 112, 113, 114, 115, 116, 121, 122, 123, 124, 131, 132, 133, 134, 143, 211, 212, 213, 214, 215, 216, 217, 218, 221, 222, 223, 231, 232, 311, 312, 313, 314, 315, 316, 322, 413, 414, 421, 422, 423, 424, 425, 426, 431, 432, 433, 442, 443, 444, 445, 446, 447, 448, 449, 4410, 4411, 4412, 4413, 4414, 4415, 4418, 4419, 4420, 511, 512, 513, 514, 515)

    /**
     * Story 标题列表
     */
    val titleIdsFor111 =
        listOf(
            R.string.story_resource_1_1_1_title,
            R.string.story_resource_1_1_2_title,
            R.string.story_resource_1_1_3_title,
            R.string.story_resource_1_1_4_title,
            R.string.story_resource_1_1_5_title,
            R.string.story_resource_1_1_6_title,
            R.string.story_resource_1_1_7_title,
            R.string.story_resource_1_1_8_title,
            R.string.story_resource_1_1_9_title,
            R.string.story_resource_1_1_10_title,
        )

    /**
     * Candidates for id 114.
     */
    val titleIdsFor114 =
        listOf(
            R.string.story_resource_1_1_14_title,
            R.string.story_resource_1_1_15_title,
            R.string.story_resource_1_1_16_title,
            R.string.story_resource_1_1_17_title,
            R.string.story_resource_1_1_18_title,
            R.string.story_resource_1_1_19_title,
            R.string.story_resource_1_1_20_title,
            R.string.story_resource_1_1_21_title,
        )

    /**
     * Candidates shared by ids 211, 212 and 213.
     */
    val titleIdsFor211 =
        listOf(
            R.string.story_resource_story_resource_2_1_title_1,
            R.string.story_resource_story_resource_2_1_title_2,
            R.string.story_resource_story_resource_2_1_title_3,
            R.string.story_resource_story_resource_2_1_title_4,
            R.string.story_resource_story_resource_2_1_title_5,
            R.string.story_resource_story_resource_2_1_title_6,
            R.string.story_resource_story_resource_2_1_title_7,
            R.string.story_resource_story_resource_2_1_title_8,
            R.string.story_resource_story_resource_2_1_title_9,
            R.string.story_resource_story_resource_2_1_title_10,
        )

    /**
     * Candidates for id 231, given as raw resource ints and passed to getString like the R.string
     * entries.
     */
    val titleIdsFor231 =
        listOf(
            2131887181,
            2131887374,
            2131886795,
            2131887158,
            2131886703,
            2131886661,
            2131886782,
            2131887404,
            2131886842,
        )

    /**
     * Candidates for id 443.
     */
    val titleIdsFor443 =
        listOf(
            R.string.story_resource_4_4_3_title,
            R.string.story_resource_4_4_4_title,
            R.string.story_resource_4_4_5_title,
            R.string.story_resource_4_4_6_title,
            R.string.story_resource_4_4_7_title,
            R.string.story_resource_4_4_8_title,
            R.string.story_resource_4_4_9_title,
            R.string.story_resource_4_4_10_title,
        )

    /**
     * Candidates for id 4412, given as raw resource ints.
     */
    val titleIdsFor4412 =
        listOf(
            2131886264,
            2131887401,
            2131886379,
            2131887183,
            2131886883,
            2131886433,
            2131887446,
            2131887227,
            2131887633,
            2131887400,
        )

    /**
     * Keys must be lowercase, because the 321 branch lowercases the scene before looking it up.
     */
    val sceneTitles: Map<String, Int> =
        mapOf(
            "aquarium" to R.string.story_resource_aquarium_title,
            "circus" to R.string.story_resource_circus_title,
            "stadium" to R.string.story_resource_stadium_title,
            "church" to R.string.story_resource_church_title,
            "party" to R.string.story_resource_party_title,
            "school" to R.string.story_resource_school_title,
            "skyscraper" to R.string.story_resource_skyscraper_title,
            "museum" to R.string.story_resource_museum_title,
            "cathedral" to R.string.story_resource_cathedral_title,
        )

    /**
     * Returns true when any story label name, lowercased with Locale.ROOT, equals an entry in
     * labels. Null or empty story labels, or an empty query, give false. The query entries are
     * compared as given, so they must already be lowercase.
     */
    fun ImageStory.hasAnyLabel(labels: List<String>): Boolean {
        if (allLabels.isNullOrEmpty() || labels.isEmpty()) {
            return false
        }
        allLabels?.forEach { label ->
            if (labels.contains(label.name.lowercase(Locale.ROOT))) {
                // Non-local return from the forEach lambda: the first match ends the scan at once.
                return true
            }
        }
        return false
    }

    /**
     * Writes the whole story object through storyDao().update on the IO dispatcher, so other
     * fields changed in memory are written along with the title.
     */
    suspend fun updateStoryTitle(story: ImageStory) {
        withContext(Dispatchers.IO) {
            GalleryDatabase.getInstance(App.instance)
                .storyDao().update(story)
        }
    }

    /**
     * A non-null subtitle is kept unless it is empty or the literal text "null", and then becomes
     * "" with no strategy fallback. Only a null subtitle goes to
     * StoryObtainSubTitleData.obtainSubtitleStrategy.
     */
    suspend fun resolveSubTitle(story: ImageStory): String =
        if (story.subTitle != null) {
            story.subTitle.takeIf {
                it != null && it.length != 0 && it != "null"
            } ?: ""
        } else {
            StoryObtainSubTitleData.obtainSubtitleStrategy(story)
        }

    /**
     * Callback form of getStoryTitle for callers without a coroutine: a null story calls block
     * with "" at once, on the caller's thread.
     */
    fun getStoryTitle(
        context: Context,
        story: ImageStory?,
        block: (title: String) -> Unit
    ) {
        if (story == null) {
            block.invoke("")
            return
        }
        // If lifecycleScopeOf gives null for this context, nothing is launched and block is never
        // called. Otherwise the title is computed in that scope, so cancellation of the scope
        // stops the work.
        CharUtils.lifecycleScopeOf(context)?.launch {
            val title = getStoryTitle(story)
            // Hands block and the computed title to a step run on the Main dispatcher, after any
            // database write from the title branch has finished.
            withContext(Dispatchers.Main, StoryTitleManagerGetStoryTitleClosure1x1(block, title))
        }
    }
}
