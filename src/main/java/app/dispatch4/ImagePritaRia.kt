/*
 * Runs one of three jobs chosen by kind, and target means something different for each. Kind 0
 * takes target as the story DAO and reads recommended image_story rows at or after timestamp into
 * ImageStory objects. Kind 1 takes target as the viewer activity and refreshes its current medium.
 * Any other kind takes target as a strftime format and counts qualifying media per date group
 * before timestamp. For both query kinds the argument passed to invoke must be the
 * SQLiteConnection, and the prepared statement is closed in a finally block even when mapping a
 * row throws, while kind 1 ignores the argument and returns Unit.
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.converters.LabelConverter
import app.model.DateGroupCount
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import java.util.ArrayList

// kind selects the callback: 0 reads recommended stories, 1 refreshes the viewer, others count media per date group
class ImagePritaRia(
    private val target: Any?,
    private val timestamp: Long,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Shorthand for kind 0 with the DAO as target; the DAO comes second here but first in the
     * primary constructor, so keep the two forms apart when editing either.
     */
    constructor(timestamp: Long, dao: ImageStoryDao) : this(dao, timestamp, 0)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Both casts are unchecked, so a target of another type or an argument that is not
                // a connection throws ClassCastException before any SQL is prepared.
                val dao = target as ImageStoryDao
                val connection = arg as SQLiteConnection
                // Keeps rows whose recommendedDate is at least timestamp, whose recommendStatus is
                // positive and whose storyId is above 112, newest createTime first; a row that
                // RecommendStatusUpdate set to status 2 still matches.
                val sql = "SELECT * " +
                    " FROM image_story WHERE recommendedDate >= ? AND recommendStatus > 0 And storyId > 112 ORDER BY createTime DESC"
                val stmt = connection.prepare(sql)
                try {
                    // timestamp is compared directly with recommendedDate, so the caller must pass
                    // it in the same unit the column holds.
                    stmt.bindLong(1, timestamp)
                    // Column positions are resolved by name once, before stepping;
                    // getColumnIndexOrThrow throws if the SELECT * result lacks any of them, so a
                    // renamed column fails here rather than part way through the rows.
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfStoryId = getColumnIndexOrThrow(stmt, "storyId")
                    val _columnIndexOfCreateTime = getColumnIndexOrThrow(stmt, "createTime")
                    val _columnIndexOfMatchDate = getColumnIndexOrThrow(stmt, "matchDate")
                    val _columnIndexOfPriority = getColumnIndexOrThrow(stmt, "priority")
                    val _columnIndexOfPrimaryCategory = getColumnIndexOrThrow(stmt, "primaryCategory")
                    val _columnIndexOfSecondaryCategory = getColumnIndexOrThrow(stmt, "secondaryCategory")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(stmt, "title")
                    val _columnIndexOfSubTitle = getColumnIndexOrThrow(stmt, "subTitle")
                    val _columnIndexOfMaterialList = getColumnIndexOrThrow(stmt, "materialList")
                    val _columnIndexOfPlayList = getColumnIndexOrThrow(stmt, "playList")
                    val _columnIndexOfMusicKey = getColumnIndexOrThrow(stmt, "musicKey")
                    val _columnIndexOfCover = getColumnIndexOrThrow(stmt, "cover")
                    val _columnIndexOfRecommendStatus = getColumnIndexOrThrow(stmt, "recommendStatus")
                    val _columnIndexOfRecommendedDate = getColumnIndexOrThrow(stmt, "recommendedDate")
                    val _columnIndexOfGeneration = getColumnIndexOrThrow(stmt, "generation")
                    val _columnIndexOfIsFavorite = getColumnIndexOrThrow(stmt, "isFavorite")
                    val _columnIndexOfFavoriteTime = getColumnIndexOrThrow(stmt, "favoriteTime")
                    val _columnIndexOfFilterName = getColumnIndexOrThrow(stmt, "filterName")
                    val _columnIndexOfTitleLocation = getColumnIndexOrThrow(stmt, "titleLocation")
                    val _columnIndexOfAllLabels = getColumnIndexOrThrow(stmt, "allLabels")
                    val _columnIndexOfExtra = getColumnIndexOrThrow(stmt, "extra")
                    val _result = ArrayList<ImageStory>()
                    while (stmt.step()) {
                        val _item: ImageStory
                        val _tmpId: Long = stmt.getLong(_columnIndexOfId)
                        // Integer columns come back as Long and are narrowed with toInt, which
                        // keeps only the low 32 bits of a larger value.
                        val _tmpStoryId: Int = stmt.getLong(_columnIndexOfStoryId).toInt()
                        val _tmpCreateTime: Long = stmt.getLong(_columnIndexOfCreateTime)
                        val _tmpMatchDate: Long = stmt.getLong(_columnIndexOfMatchDate)
                        val _tmpPriority: Int = stmt.getLong(_columnIndexOfPriority).toInt()
                        val _tmpPrimaryCategory: Int = stmt.getLong(_columnIndexOfPrimaryCategory).toInt()
                        val _tmpSecondaryCategory: Int = stmt.getLong(_columnIndexOfSecondaryCategory).toInt()
                        val _tmpTitle: String
                        _tmpTitle = stmt.getText(_columnIndexOfTitle)
                        val _tmpSubTitle: String?
                        if (stmt.isNull(_columnIndexOfSubTitle)) {
                            _tmpSubTitle = null
                        } else {
                            _tmpSubTitle = stmt.getText(_columnIndexOfSubTitle)
                        }
                        val _tmp: String
                        _tmp = stmt.getText(_columnIndexOfMaterialList)
                        // materialList and playList are stored as text and parsed through the
                        // DAO's converter instance, while allLabels below goes through
                        // LabelConverter directly and may be handed null.
                        val _tmpMaterialList = dao.converters.parseList(_tmp)
                        val _tmp_1: String
                        _tmp_1 = stmt.getText(_columnIndexOfPlayList)
                        val _tmpPlayList = dao.converters.parseList(_tmp_1)
                        val _tmpMusicKey: String
                        _tmpMusicKey = stmt.getText(_columnIndexOfMusicKey)
                        val _tmpCover: String
                        _tmpCover = stmt.getText(_columnIndexOfCover)
                        val _tmpRecommendStatus: Int = stmt.getLong(_columnIndexOfRecommendStatus).toInt()
                        val _tmpRecommendedDate: Long = stmt.getLong(_columnIndexOfRecommendedDate)
                        val _tmpGeneration: Int = stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpIsFavorite: Int = stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        val _tmpFavoriteTime: Long = stmt.getLong(_columnIndexOfFavoriteTime)
                        val _tmpFilterName: String
                        _tmpFilterName = stmt.getText(_columnIndexOfFilterName)
                        val _tmpTitleLocation: Int = stmt.getLong(_columnIndexOfTitleLocation).toInt()
                        val _tmp_2: String?
                        if (stmt.isNull(_columnIndexOfAllLabels)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = stmt.getText(_columnIndexOfAllLabels)
                        }
                        val _tmpAllLabels = LabelConverter.parse(_tmp_2)
                        val _tmpExtra: String
                        _tmpExtra = stmt.getText(_columnIndexOfExtra)
                        // Arguments follow ImageStory's constructor order, matching the reads
                        // above; neighbouring fields of the same type could swap without a compile
                        // error if either side is reordered.
                        _item =
                            ImageStory(
                                _tmpId,
                                _tmpStoryId,
                                _tmpCreateTime,
                                _tmpMatchDate,
                                _tmpPriority,
                                _tmpPrimaryCategory,
                                _tmpSecondaryCategory,
                                _tmpTitle,
                                _tmpSubTitle,
                                _tmpMaterialList,
                                _tmpPlayList,
                                _tmpMusicKey,
                                _tmpCover,
                                _tmpRecommendStatus,
                                _tmpRecommendedDate,
                                _tmpGeneration,
                                _tmpIsFavorite,
                                _tmpFavoriteTime,
                                _tmpFilterName,
                                _tmpTitleLocation,
                                _tmpAllLabels,
                                _tmpExtra
                            )
                        _result.add(_item)
                    }
                    // An empty list comes back when no row qualifies.
                    return _result
                } finally {
                    stmt.close()
                }
            }
            1 -> {
                // Reads the activity's current medium; when there is none nothing is refreshed and
                // Unit is still returned.
                val activity = target as ViewPagerActivity
                val medium = activity.getCurrentMedium()
                if (medium != null) {
                    activity.refreshMedium(medium, timestamp)
                }
                return Unit
            }
            else -> {
                val connection = arg as SQLiteConnection
                // date_taken is divided by 1000 with integer division, so 1999 ms becomes 1 second
                // for 'unixepoch', then formatted in device local time by the bound pattern; only
                // rows before timestamp with the listed status, privacy, type and deletion values
                // are counted per date_group.
                val stmt = connection.prepare("SELECT strftime(?, date_taken / 1000, 'unixepoch', 'localtime') AS date_group, COUNT(*) AS num FROM media  WHERE date_taken < ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 GROUP BY date_group")
                // For this kind target holds the strftime format string, bound as the first
                // parameter ahead of the timestamp.
                val format = target as String
                try {
                    stmt.bindText(1, format)
                    stmt.bindLong(2, timestamp)
                    val _result = ArrayList<DateGroupCount>()
                    while (stmt.step()) {
                        // Columns are read by position: 0 is date_group and 1 is num, in the order
                        // of the SELECT list.
                        val dateGroup = stmt.getText(0)
                        val count = stmt.getLong(1).toInt()
                        // DateGroupCount takes the count first and the group label second.
                        _result.add(DateGroupCount(count, dateGroup))
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
        }
    }
}
