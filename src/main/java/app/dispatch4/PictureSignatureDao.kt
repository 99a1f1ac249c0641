package app.dispatch4

import androidx.sqlite.db.SupportSQLiteQuery
import app.timegroup.DateGroup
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
}
