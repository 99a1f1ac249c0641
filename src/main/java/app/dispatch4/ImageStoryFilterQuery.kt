/*
 * Puts two unrelated reads behind one SQLiteConnection callback, chosen by the private mode that
 * the public constructor sets. Mode 0 binds a generation and a list of primary category ids, then
 * maps each row of the full image_story column set into an ImageStory. It converts the list
 * columns through the dao's converters and the label column through LabelConverter. Mode 1 binds a
 * list of strings, then a list of integers, and collects the first column of every row as text.
 * The shared fields args, offset and source hold different types per mode, so each cast in invoke
 * depends on which constructor built the object.
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.selvovan.room.bean.story.ImageStory
import app.converters.LabelConverter

/**
 * 模式 0：按 generation 和主分类列表查询图片故事；模式 1：绑定字符串与整型参数后查询首列字符串列表
 */
class ImageStoryFilterQuery private constructor(
    private val mode: Int,
    /** 待执行的 SQL */
    private val sql: String,
    /** 模式 0：主分类 ID 列表；模式 1：依次绑定的字符串参数 */
    private val args: List<*>,
    /** 模式 0：generation；模式 1：字符串参数个数，整型参数绑定在其后 */
    private val offset: Int,
    /** 模式 0：提供类型转换器的 dao；模式 1：整型参数列表 */
    private val source: Any,
) : Function1<SQLiteConnection, Any?> {
    // 按分类查询图片故事
    constructor(sql: String, generation: Int, primaryCategoryIds: List<Int>, dao: ImageStoryDao) : this(0, sql, primaryCategoryIds, generation, dao)
    // 查询字符串列表
    constructor(sql: String, texts: List<String>, textCount: Int, ids: List<Int>) : this(1, sql, texts, textCount, ids)

    /**
     * Only mode 1 takes the string-list path, so mode 0 and any other value run the category
     * query. Each branch prepares its own statement and closes it in finally. The value of the run
     * block becomes the result, typed as Any?, and the caller must cast it.
     */
    override fun invoke(p1: SQLiteConnection): Any? = when (mode) {
        1 -> run {
            val _sql = sql
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                var _argIndex = 1
                for (_item in args) {
                    // This cast holds because the mode 1 constructor accepts only a List<String>
                    // for this field.
                    _stmt.bindText(_argIndex, _item as String)
                    _argIndex++
                }
                // The index jumps to offset + 1 so the integers follow the string parameters. With
                // texts ["a", "b"], textCount 2 and ids [7, 8], the strings bind at 1 and 2 and
                // the ids at 3 and 4. textCount must match texts.size for the positions to line up
                // with the placeholders.
                _argIndex = offset + 1
                // In mode 1, source holds the ids list passed to the second constructor, so this
                // unchecked cast matches what was stored.
                for (_item: Int in source as List<Int>) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                val _result: MutableList<String> = mutableListOf()
                // Each stepped row adds its first column as text. A query with no rows returns an
                // empty list rather than null.
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> run {
            // In mode 0, offset carries the generation and args carries the category ids, as the
            // first secondary constructor arranges.
            val generation = offset
            val primaryCategoryIds = args as List<Int>
            // The converters are fetched once, before any row is read, and reused for every row.
            val __converters = (source as ImageStoryDao).converters
            val _stmt: SQLiteStatement = p1.prepare(sql)
            try {
                var _argIndex: Int = 1
                // The generation always takes position 1, so the category ids start at position 2.
                // For example, ids [3, 5] bind at 2 and 3.
                _stmt.bindLong(_argIndex, generation.toLong())
                _argIndex = 2
                for (_item: Int in primaryCategoryIds) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                // Column indexes are resolved by name once, before the loop, so the SELECT may
                // list columns in any order. However, every name below must be present, or
                // getColumnIndexOrThrow throws before any row is mapped.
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
                    // Integer fields are read with getLong and narrowed with toInt, which keeps
                    // only the low 32 bits of any stored value outside the Int range.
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
                    // subTitle is nullable in ImageStory, so an SQL NULL becomes null instead of
                    // being read as text.
                    val _tmpSubTitle: String?
                    if (_stmt.isNull(_columnIndexOfSubTitle)) {
                        _tmpSubTitle = null
                    } else {
                        _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                    }
                    val _tmpMaterialList: MutableList<String>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfMaterialList)
                    // materialList and playList are each stored as a single text value and
                    // expanded into mutable string lists by the dao's converters.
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
                    // LabelConverter receives the label text, which may be null, and returns the
                    // PictureAttribute list passed to ImageStory.
                    _tmpAllLabels_1 = LabelConverter.parse(_tmpAllLabels)
                    val _tmpExtra: String
                    _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                    // The arguments are positional and must follow the ImageStory constructor
                    // order exactly. Reordering them can swap fields of the same type without any
                    // compile error.
                    _item_1 = ImageStory(_tmpId,_tmpStoryId,_tmpCreateTime,_tmpMatchDate,_tmpPriority,_tmpPrimaryCategory,_tmpSecondaryCategory,_tmpTitle,_tmpSubTitle,_tmpMaterialList,_tmpPlayList,_tmpMusicKey,_tmpCover,_tmpRecommendStatus,_tmpRecommendedDate,_tmpGeneration,_tmpIsFavorite,_tmpFavoriteTime,_tmpFilterName,_tmpTitleLocation,_tmpAllLabels_1,_tmpExtra)
                    _result.add(_item_1)
                }
                // Rows are appended in the order the SQL returns them. With no match, the list is
                // empty.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
