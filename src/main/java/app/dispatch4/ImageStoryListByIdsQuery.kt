/*
 * Runs a caller-supplied image_story query that takes a list of integers followed by one time
 * value, and turns every resulting row into an ImageStory. invoke prepares the SQL on the
 * connection and binds the integers at positions 1 to n and the time value at offset + 1. It then
 * resolves each column index by name and steps through the rows, mapping them field by field. List
 * columns go through the dao's converters and the label column through LabelConverter. The
 * statement is closed whether mapping succeeds or throws.
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.selvovan.room.bean.story.ImageStory
import app.converters.LabelConverter

/**
 * 绑定整型列表参数和一个时间参数后查询 image_story
 */
class ImageStoryListByIdsQuery(
    /** 待执行的 SQL */
    private val sql: String,
    /** 依次绑定的整型参数 */
    private val args: List<Int>,
    /** 整型参数个数，时间参数绑定在其后 */
    private val offset: Int,
    /** 最后绑定的时间参数 */
    private val dateValue: Long,
    /** 提供类型转换器 */
    private val source: ImageStoryDao,
) : Function1<SQLiteConnection, Any?> {
    /**
     * Returns a MutableList<ImageStory> typed as Any?, so the object can serve as a generic
     * connection callback. Callers must cast the result back.
     */
    override fun invoke(p1: SQLiteConnection): Any? {
        val _stmt: SQLiteStatement = p1.prepare(sql)
        try {
            var _argIndex: Int = 1
            for (_item: Int in args) {
                _stmt.bindLong(_argIndex, _item.toLong())
                _argIndex++
            }
            // offset is expected to equal args.size. For args [10, 20, 30] and offset 3, the ids
            // bind at 1 to 3 and dateValue at 4.
            _argIndex = offset + 1
            _stmt.bindLong(_argIndex, dateValue)
            // Looking up indexes by name once, before the loop, lets the SQL list columns in any
            // order. Every one of these names must still be present, or getColumnIndexOrThrow
            // throws.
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
            while (_stmt.step()) {
                val _item_1: ImageStory
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpStoryId: Int
                // Int fields come from getLong followed by toInt, so stored values outside the Int
                // range wrap.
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
                // Only an SQL NULL subTitle maps to null. An empty string is kept as it is.
                val _tmpSubTitle: String?
                if (_stmt.isNull(_columnIndexOfSubTitle)) {
                    _tmpSubTitle = null
                } else {
                    _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                }
                val _tmpMaterialList: MutableList<String>
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfMaterialList)
                // source.converters is read for each row and turns the stored text into a mutable
                // list of strings. playList below is handled the same way.
                _tmpMaterialList = source.converters.parseList(_tmp)
                val _tmpPlayList: MutableList<String>
                val _tmp_1: String
                _tmp_1 = _stmt.getText(_columnIndexOfPlayList)
                _tmpPlayList = source.converters.parseList(_tmp_1)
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
                // allLabels may be NULL and is handed to LabelConverter.parse either way. That
                // call yields the label list stored in ImageStory.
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
                // Constructor arguments are positional, so this order must track the ImageStory
                // parameter list.
                _item_1 = ImageStory(_tmpId,_tmpStoryId,_tmpCreateTime,_tmpMatchDate,_tmpPriority,_tmpPrimaryCategory,_tmpSecondaryCategory,_tmpTitle,_tmpSubTitle,_tmpMaterialList,_tmpPlayList,_tmpMusicKey,_tmpCover,_tmpRecommendStatus,_tmpRecommendedDate,_tmpGeneration,_tmpIsFavorite,_tmpFavoriteTime,_tmpFilterName,_tmpTitleLocation,_tmpAllLabels_1,_tmpExtra)
                _result.add(_item_1)
            }
            // An empty result set returns an empty list.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
