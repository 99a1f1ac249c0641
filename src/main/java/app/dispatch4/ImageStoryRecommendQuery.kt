/*
 * Puts a read and a write on image_story behind one SQLiteConnection callback, chosen by the mode
 * set at construction. Mode 0 selects rows with storyId 112, recommendStatus 1 and recommendedDate
 * equal to the given value. It orders them by newest createTime first and maps each row into an
 * ImageStory. Mode 1 sets filterName on the row with the given id and returns Unit. The value and
 * source fields change meaning with the mode, so invoke casts source back to the type its
 * constructor stored.
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.selvovan.room.bean.story.ImageStory
import app.converters.LabelConverter

/**
 * 模式 0：按推荐日期查询已推荐的图片故事；模式 1：更新指定故事的滤镜名
 */
class ImageStoryRecommendQuery private constructor(
    private val mode: Int,
    /** 模式 0：recommendedDate；模式 1：id */
    private val value: Long,
    private val source: Any,
) : Function1<SQLiteConnection, Any?> {
    // 查询推荐故事，dao 提供类型转换器
    constructor(recommendedDate: Long, dao: ImageStoryDao) : this(0, recommendedDate, dao)
    // 更新滤镜名
    constructor(newFilterName: String, id: Long) : this(1, id, newFilterName)

    /**
     * Only mode 1 performs the update. Any other mode value runs the recommendation query.
     */
    override fun invoke(p1: SQLiteConnection): Any? = when (mode) {
        1 -> run {
            // The update constructor stores the new filter name in source and the id in value, so
            // this cast matches what it stored.
            val newFilterName = source as String
            val _sql: String = "UPDATE image_story SET filterName = ? WHERE id = ?"
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // filterName binds at position 1 and the id at position 2, matching the
                // placeholders in SET and WHERE.
                _stmt.bindText(_argIndex, newFilterName)
                _argIndex = 2
                _stmt.bindLong(_argIndex, value)
                // A single step executes the UPDATE and its boolean result is not used. An id with
                // no matching row simply changes nothing.
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // The write path yields Unit, so callers must not cast its result to a list.
            Unit
        }
        else -> run {
            // Mode 0 keeps the dao in source only to reach its converters for the list columns.
            val __converters = (source as ImageStoryDao).converters
            val _sql: String = "SELECT * " +
                    " FROM image_story WHERE storyId = ? AND recommendedDate = ? AND recommendStatus = ?" +
                    " ORDER BY createTime DESC"
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // storyId and recommendStatus are bound as constants, so only recommendedDate
                // varies between calls.
                _stmt.bindLong(_argIndex, 112L)
                _argIndex = 2
                _stmt.bindLong(_argIndex, value)
                _argIndex = 3
                _stmt.bindLong(_argIndex, 1L)
                // Indexes are resolved by name after binding and before stepping. SELECT * must
                // expose every listed name, or getColumnIndexOrThrow throws.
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
                // Rows arrive in descending createTime order, so the list begins with the most
                // recently created story.
                while (_stmt.step()) {
                    val _item: ImageStory
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpStoryId: Int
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
                    val _tmpSubTitle: String?
                    if (_stmt.isNull(_columnIndexOfSubTitle)) {
                        _tmpSubTitle = null
                    } else {
                        _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                    }
                    val _tmpMaterialList: MutableList<String>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfMaterialList)
                    // parseList converts the stored text of materialList, and next of playList,
                    // into mutable string lists.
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
                    // A NULL allLabels is still passed to LabelConverter.parse, which then
                    // receives null.
                    val _tmpAllLabels: String?
                    if (_stmt.isNull(_columnIndexOfAllLabels)) {
                        _tmpAllLabels = null
                    } else {
                        _tmpAllLabels = _stmt.getText(_columnIndexOfAllLabels)
                    }
                    val _tmpAllLabels_1: List<com.selvovan.room.bean.story.PictureAttribute>
                    _tmpAllLabels_1 = LabelConverter.parse(_tmpAllLabels)
                    val _tmpExtra: String
                    _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                    // Positional arguments must follow the ImageStory constructor order.
                    _item = ImageStory(_tmpId,_tmpStoryId,_tmpCreateTime,_tmpMatchDate,_tmpPriority,_tmpPrimaryCategory,_tmpSecondaryCategory,_tmpTitle,_tmpSubTitle,_tmpMaterialList,_tmpPlayList,_tmpMusicKey,_tmpCover,_tmpRecommendStatus,_tmpRecommendedDate,_tmpGeneration,_tmpIsFavorite,_tmpFavoriteTime,_tmpFilterName,_tmpTitleLocation,_tmpAllLabels_1,_tmpExtra)
                    _result.add(_item)
                }
                // With no matching rows, the result is an empty list.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
