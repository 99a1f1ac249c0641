/*
 * Puts two reads behind one SQLiteConnection callback, chosen by the mode set at construction.
 * Mode 0 selects image_story rows with storyId 111 and the given matchDate, newest createTime
 * first, and maps each into an ImageStory. It uses the dao's converters and LabelConverter for
 * that mapping. Mode 1 counts media rows taken before the given bound, grouped by a strftime time
 * bucket and city, and returns one CityCount per group. The matchDate field doubles as that bound
 * in mode 1, and source holds either the dao or the format string.
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.selvovan.room.bean.story.ImageStory
import app.converters.LabelConverter
import app.model.group.CityCount
/**
 * 模式 0：按固定故事 ID 与匹配日期查询 image_story；模式 1：按时间分组统计各城市的媒体数量
 */
class StoryAndCityGroupQuery private constructor(
    private val mode: Int,
    /** 模式 0：matchDate；模式 1：date_taken 上限 */
    private val matchDate: Long,
    private val source: Any,
) : Function1<SQLiteConnection, Any?> {
    // 查询图片故事，dao 提供类型转换器
    constructor(matchDate: Long, dao: ImageStoryDao) : this(0, matchDate, dao)
    // 按时间分组统计城市，timeFormat 为 strftime 的格式
    constructor(timeFormat: String, matchDate: Long) : this(1, matchDate, timeFormat)

    /**
     * Only mode 1 runs the city grouping. Mode 0 and any other value run the image_story query.
     */
    override fun invoke(p1: SQLiteConnection): Any? = when (mode) {
        1 -> run {
            val timeFormat = source as String
            // date_taken / 1000 turns milliseconds into seconds for 'unixepoch', and 'localtime'
            // shifts to device local time before formatting. A row's bucket therefore depends on
            // the device time zone. Rows with a NULL or empty city are excluded, so no group ever
            // has a blank city.
            val _stmt: SQLiteStatement = p1.prepare("SELECT strftime(?, date_taken / 1000 , 'unixepoch', 'localtime') AS time_group, addressCity as city,  COUNT(*) AS num FROM media WHERE date_taken < ? AND storyRetrieveStatus=1 AND is_private = 0 AND type in (1,8) AND deleted_ts=0 AND addressCity IS NOT NULL AND addressCity != '' GROUP BY time_group, addressCity")
            try {
                // The format binds at position 1 and the upper bound at position 2. The bound is
                // compared with date_taken directly, so it must use the same millisecond unit. For
                // example, with format '%Y-%m', three matching photos from one city in the same
                // month yield one CityCount with num 3.
                _stmt.bindText(1, timeFormat)
                _stmt.bindLong(2, matchDate)
                val _result = ArrayList<CityCount>()
                while (_stmt.step()) {
                    val _item: CityCount
                    val _tmpTime: String
                    // Columns are read by position to match the SELECT order: 0 is time_group, 1
                    // is city and 2 is num. Changing the SELECT order requires changing these
                    // indexes.
                    _tmpTime = _stmt.getText(0)
                    val _tmpCity: String
                    _tmpCity = _stmt.getText(1)
                    val _tmpNum: Int
                    // COUNT(*) is at least 1 for every group, since a group only exists when it
                    // has rows. The value is narrowed to Int here.
                    _tmpNum = _stmt.getLong(2).toInt()
                    _item = CityCount(_tmpTime,_tmpCity,_tmpNum)
                    _result.add(_item)
                }
                // The query has no ORDER BY, so the list follows whatever group order SQLite
                // produces.
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> run {
            // Mode 0 keeps the dao in source only to reach its converters.
            val __converters = (source as ImageStoryDao).converters
            val _sql: String = "SELECT * " +
                    " FROM image_story WHERE storyId = ? AND matchDate = ? " +
                    " ORDER BY createTime DESC"
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // storyId is a fixed constant, so only matchDate varies between callers.
                _stmt.bindLong(_argIndex, 111L)
                _argIndex = 2
                _stmt.bindLong(_argIndex, matchDate)
                // Every name must be present in SELECT *, or getColumnIndexOrThrow throws before
                // any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "storyId")
                val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfMatchDate: Int = getColumnIndexOrThrow(_stmt, "matchDate")
                val _columnIndexOfPriority: Int = getColumnIndexOrThrow(_stmt, "priority")
                val _columnIndexOfPrimaryCategory: Int = getColumnIndexOrThrow(_stmt, "primaryCategory")
                val _columnIndexOfSecondaryCategory: Int = getColumnIndexOrThrow(_stmt, "secondaryCategory")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(_stmt, "subTitle")
                val _columnIndexOfMaterialList: Int = getColumnIndexOrThrow(_stmt, "materialList")
                val _columnIndexOfPlayList: Int = getColumnIndexOrThrow(_stmt, "playList")
                val _columnIndexOfMusicKey: Int = getColumnIndexOrThrow(_stmt, "musicKey")
                val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
                val _columnIndexOfRecommendStatus: Int = getColumnIndexOrThrow(_stmt, "recommendStatus")
                val _columnIndexOfRecommendedDate: Int = getColumnIndexOrThrow(_stmt, "recommendedDate")
                val _columnIndexOfGeneration: Int = getColumnIndexOrThrow(_stmt, "generation")
                val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
                val _columnIndexOfFavoriteTime: Int = getColumnIndexOrThrow(_stmt, "favoriteTime")
                val _columnIndexOfFilterName: Int = getColumnIndexOrThrow(_stmt, "filterName")
                val _columnIndexOfTitleLocation: Int = getColumnIndexOrThrow(_stmt, "titleLocation")
                val _columnIndexOfAllLabels: Int = getColumnIndexOrThrow(_stmt, "allLabels")
                val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
                val _result: MutableList<ImageStory> = mutableListOf()
                // Ordering by createTime DESC puts the newest story first in the list.
                while (_stmt.step()) {
                    val _item: ImageStory
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpStoryId: Int
                    // Integer fields are read with getLong and narrowed with toInt, so values
                    // outside the Int range wrap.
                    _tmpStoryId = _stmt.getLong(_columnIndexOfStoryId).toInt()
                    val _tmpCreateTime: Long
                    _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
                    val _tmpMatchDate: Long
                    _tmpMatchDate = _stmt.getLong(_columnIndexOfMatchDate)
                    val _tmpPriority: Int
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                    val _tmpPrimaryCategory: Int
                    _tmpPrimaryCategory = _stmt.getLong(_columnIndexOfPrimaryCategory).toInt()
                    val _tmpSecondaryCategory: Int
                    _tmpSecondaryCategory = _stmt.getLong(_columnIndexOfSecondaryCategory).toInt()
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    // A NULL subTitle maps to null in ImageStory.
                    val _tmpSubTitle: String?
                    if (_stmt.isNull(_columnIndexOfSubTitle)) {
                        _tmpSubTitle = null
                    } else {
                        _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                    }
                    val _tmpMaterialList: MutableList<String>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfMaterialList)
                    // The text of materialList and playList is expanded into mutable lists by the
                    // dao's converters.
                    _tmpMaterialList = __converters.parseList(_tmp)
                    val _tmpPlayList: MutableList<String>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfPlayList)
                    _tmpPlayList = __converters.parseList(_tmp_1)
                    val _tmpMusicKey: String
                    _tmpMusicKey = _stmt.getText(_columnIndexOfMusicKey)
                    val _tmpCover: String
                    _tmpCover = _stmt.getText(_columnIndexOfCover)
                    val _tmpRecommendStatus: Int
                    _tmpRecommendStatus = _stmt.getLong(_columnIndexOfRecommendStatus).toInt()
                    val _tmpRecommendedDate: Long
                    _tmpRecommendedDate = _stmt.getLong(_columnIndexOfRecommendedDate)
                    val _tmpGeneration: Int
                    _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                    val _tmpIsFavorite: Int
                    _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                    val _tmpFavoriteTime: Long
                    _tmpFavoriteTime = _stmt.getLong(_columnIndexOfFavoriteTime)
                    val _tmpFilterName: String
                    _tmpFilterName = _stmt.getText(_columnIndexOfFilterName)
                    val _tmpTitleLocation: Int
                    _tmpTitleLocation = _stmt.getLong(_columnIndexOfTitleLocation).toInt()
                    val _tmpAllLabels: String?
                    if (_stmt.isNull(_columnIndexOfAllLabels)) {
                        _tmpAllLabels = null
                    } else {
                        _tmpAllLabels = _stmt.getText(_columnIndexOfAllLabels)
                    }
                    val _tmpAllLabels_1: List<com.selvovan.room.bean.story.PictureAttribute>
                    // LabelConverter gets the allLabels text, which may be null, and returns the
                    // PictureAttribute list.
                    _tmpAllLabels_1 = LabelConverter.parse(_tmpAllLabels)
                    val _tmpExtra: String
                    _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                    // The argument order must match the ImageStory constructor.
                    _item = ImageStory(_tmpId,_tmpStoryId,_tmpCreateTime,_tmpMatchDate,_tmpPriority,_tmpPrimaryCategory,_tmpSecondaryCategory,_tmpTitle,_tmpSubTitle,_tmpMaterialList,_tmpPlayList,_tmpMusicKey,_tmpCover,_tmpRecommendStatus,_tmpRecommendedDate,_tmpGeneration,_tmpIsFavorite,_tmpFavoriteTime,_tmpFilterName,_tmpTitleLocation,_tmpAllLabels_1,_tmpExtra)
                    _result.add(_item)
                }
                // No matching rows yields an empty list.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
