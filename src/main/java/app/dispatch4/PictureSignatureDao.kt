package app.dispatch4

import androidx.sqlite.db.SupportSQLiteQuery
import app.model.group.DateRangeBean
import app.model.group.DayBean
import app.model.group.EveningBean
import app.timegroup.DateGroup
import beans.CountBean
import beans.RangeBean
import beans.YearBean
import feed.FeedItem
import app.timegroup.DateSceneGroup
import com.selvovan.room.bean.story.StoryContent

/**
 * The story signature table: one row per analysed photo with its labels (see [StoryContent]).
 * [PictureSignatureDaoImpl] runs the queries; the default methods are the names the story
 * workers call them by.
 */
interface PictureSignatureDao {
    fun insertAll(entities: ArrayList<StoryContent>?)

    fun updateLabels(signatureJson: String?, primaryColorHex: String?, secondaryColorHex: String?, labelPathsCsv: String?)

    fun countByUid(uid: Long): Int

    /** Rows taken between the two times, of the given uid. */
    fun queryByTimeRange(startTime: Long, endTime: Long, uidFilter: Long): List<StoryContent>?

    fun queryByLabelsAndTime(keyword: String?, secondaryLabel: String?, uidFilter: Long, endTime: Long): List<StoryContent>?

    fun queryPictures(query: SupportSQLiteQuery): List<StoryContent>?

    fun queryPicturesDescending(query: SupportSQLiteQuery): List<StoryContent>?

    /** Rows taken between the two times, of the given uid, that carry the label [keyword]. */
    fun queryByObjectAndTime(startTime: Long, endTime: Long, uidFilter: Long, keyword: String?): List<StoryContent>?

    fun queryPicturesAscending(query: SupportSQLiteQuery): List<StoryContent>?

    /** The newest create time in the table, null when it is empty. */
    fun latestCreateTime(): Long?

    fun findIdsByGenerationAndTime(startTime: Int, endTime: Long, limit: Long): List<Int>?

    fun queryDateCountsByObject(since: Long, uidFilter: Long, objectName: String?): List<DateGroup>?

    /** Rows of a date grouping query (date_group, num), one [DateGroup] a row. */
    fun getGroupByRaw(query: SupportSQLiteQuery): List<DateGroup>

    /** Rows of a scene grouping query (date_group, num, scene_group), one [DateSceneGroup] a row. */
    @Suppress("UNCHECKED_CAST")
    fun getSceneGroupByRaw(query: SupportSQLiteQuery): List<DateSceneGroup> =
        getGroupByRaw(query).filterIsInstance<DateSceneGroup>()

    /**
     * Pictures taken from [startTime] up to, not including, [endTime] that carry [label], counted
     * per local calendar day, newest day first.
     */
    fun getGroupsBetweenTime(startTime: Long, endTime: Long, label: String?): List<DateGroup>

    /**
     * Pictures with createTime before [createTimeBefore] and uid above [uidAfter] that carry
     * [label] in allLabels, counted per strftime [format] group ("%Y-%m" a month, "%Y" a year),
     * newest group first.
     */
    fun getGroupByLabel(format: String?, label: String?, createTimeBefore: Long, uidAfter: Long): List<DateGroup>

    /** The pictures that a scene's signature query selects. */
    fun getSceneGroupBySignature(query: SupportSQLiteQuery): List<StoryContent> = queryPictures(query) ?: emptyList()

    fun insertItems(entities: List<StoryContent>) = insertAll(ArrayList(entities))

    fun getSignaturesBetweenTime(startTime: Long, endTime: Long, uidFilter: Long): List<StoryContent> =
        queryByTimeRange(startTime, endTime, uidFilter) ?: emptyList()

    fun getSignaturesByLabelBetweenTime(startTime: Long, endTime: Long, uidFilter: Long, label: String?): List<StoryContent> =
        queryByObjectAndTime(startTime, endTime, uidFilter, label) ?: emptyList()

    fun getSignaturesByRaw(query: SupportSQLiteQuery): List<StoryContent> = queryPictures(query) ?: emptyList()

    fun getListBetweenTimeByRaw(query: SupportSQLiteQuery): MutableList<StoryContent> =
        queryPicturesDescending(query)?.toMutableList() ?: ArrayList()

    fun queryRoundStartTime(): Long? = latestCreateTime()

    // The story media of the media table (shown, not private or deleted, picture types 1 and 8,
    // storyRetrieveStatus 1) grouped by a season, a part of a day, a period or a day of the year,
    // and the feed items of one group, for the date and season story tasks.

    /** Spring groups (21 March to 20 June) of each year: "2023-Spring" and its count. */
    fun querySprings(): List<RangeBean>

    /** Summer groups (21 June to 20 September) of each year: "2023-Summer". */
    fun querySummers(): List<RangeBean>

    /** Autumn groups (21 September to 20 December) of each year: "2023-Autumn". */
    fun queryAutumns(): List<RangeBean>

    /** Winter groups (21 December to 20 March), named after the year the winter starts in. */
    fun queryWinters(): List<RangeBean>

    /** Evenings (19:00 to 05:59, named after the day the evening starts): "2023-05-06-Night". */
    fun queryEvenings(): List<EveningBean>

    /** Mornings (05:00 to 07:59) of each day: "2023-05-06-Morning". */
    fun queryDays(): List<DayBean>

    /** Items taken from [start] to [end], both included, newest first. */
    fun queryItemsBetween(start: Long, end: Long): List<FeedItem>

    /** Items taken from [start] to [end], both included, newest first (the range tasks' query). */
    fun queryRangeItems(start: Long, end: Long): List<FeedItem>

    /** Items of one month, [month] as "2023-07", newest first. */
    fun queryMonthItems(month: String): List<FeedItem>

    /** Items of one year, [year] as "2023", newest first. */
    fun queryYearItems(year: String): List<FeedItem>

    /** Items of the [span]-second period that starts at [periodStart] (a time_group of queryDailyCounts). */
    fun querySpanItems(span: Int, periodStart: Long): List<FeedItem>

    /** Items taken before [before] counted per [span]-second period, the period start in ms. */
    fun queryDailyCounts(span: Int, before: Long): List<CountBean>

    /** Items taken before [before] counted per year. */
    fun queryYearsSince(before: Long): List<YearBean>

    /** Items taken before [before] counted per strftime [format] group ("%Y-%m" a month). */
    fun queryPeriods(before: Long, format: String): List<DateRangeBean>

    /** Items taken on [monthDay] ("12-31") of any year, counted per day, newest first. */
    fun queryRanges(monthDay: String): List<DateRangeBean>
}
