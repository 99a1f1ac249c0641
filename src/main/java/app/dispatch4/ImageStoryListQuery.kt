/*
 * Runs one of two row readers on the SQLiteConnection passed to invoke, using the SQL text given
 * at construction. Kind 0 treats source as a list of numeric ids and owner as the story DAO, binds
 * the fixed value 112 followed by each id, and maps every row to an ImageStory. Any other kind
 * binds through a RoomRawQuery's binding function and maps each row with MediaDaoImpl.readMedium.
 * Both paths prepare one statement, collect every row into a new list and close the statement in a
 * finally block, so an exception while binding or mapping still releases it.
 */
package app.dispatch4

import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.converters.LabelConverter
import com.selvovan.room.bean.story.ImageStory
import app.media.query.MediaDaoImpl
import java.util.ArrayList

// kind 0 reads stories for a list of ids; any other kind runs a raw query row by row
class ImageStoryListQuery(
    private val kind: Int,
    private val source: Any?,
    private val owner: Any?,
    private val sql: String
) : (Any?) -> Any? {
    /**
     * The parameter is untyped to fit (Any?) -> Any?; both branches cast it to SQLiteConnection.
     */
    override fun invoke(_connection: Any?): Any? {
        when (kind) {
            0 -> {
                // Unchecked casts; a wrong source or owner type throws ClassCastException before
                // the statement is prepared.
                val array = source as ArrayList<*>
                val dao = owner as ImageStoryDao
                val connection = _connection as SQLiteConnection
                // sql must hold exactly one placeholder for the first value plus one for each id,
                // in that order.
                val _stmt = connection.prepare(sql)
                try {
                    // Example: ids [5, 9] bind 112 at index 1, 5 at index 2 and 9 at index 3; an
                    // empty list binds only index 1.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, 112L)
                    _argIndex++
                    for (_item in array) {
                        // Each element must be a Number, so a null or any other type makes the
                        // cast throw; Int and Long ids alike are widened to Long.
                        _stmt.bindLong(_argIndex, (_item as Number).toLong())
                        _argIndex++
                    }
                    // Resolved by name once; a missing column throws here, before any row is
                    // stepped.
                    val _columnIndexOfId: Int =
                        getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfStoryId: Int =
                        getColumnIndexOrThrow(_stmt, "storyId")
                    val _columnIndexOfCreateTime: Int =
                        getColumnIndexOrThrow(_stmt, "createTime")
                    val _columnIndexOfMatchDate: Int =
                        getColumnIndexOrThrow(_stmt, "matchDate")
                    val _columnIndexOfPriority: Int =
                        getColumnIndexOrThrow(_stmt, "priority")
                    val _columnIndexOfPrimaryCategory: Int =
                        getColumnIndexOrThrow(_stmt, "primaryCategory")
                    val _columnIndexOfSecondaryCategory: Int =
                        getColumnIndexOrThrow(_stmt, "secondaryCategory")
                    val _columnIndexOfTitle: Int =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfSubTitle: Int =
                        getColumnIndexOrThrow(_stmt, "subTitle")
                    val _columnIndexOfMaterialList: Int =
                        getColumnIndexOrThrow(_stmt, "materialList")
                    val _columnIndexOfPlayList: Int =
                        getColumnIndexOrThrow(_stmt, "playList")
                    val _columnIndexOfMusicKey: Int =
                        getColumnIndexOrThrow(_stmt, "musicKey")
                    val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
                    val _columnIndexOfRecommendStatus: Int =
                        getColumnIndexOrThrow(_stmt, "recommendStatus")
                    val _columnIndexOfRecommendedDate: Int =
                        getColumnIndexOrThrow(_stmt, "recommendedDate")
                    val _columnIndexOfGeneration: Int =
                        getColumnIndexOrThrow(_stmt, "generation")
                    val _columnIndexOfIsFavorite: Int =
                        getColumnIndexOrThrow(_stmt, "isFavorite")
                    val _columnIndexOfFavoriteTime: Int =
                        getColumnIndexOrThrow(_stmt, "favoriteTime")
                    val _columnIndexOfFilterName: Int =
                        getColumnIndexOrThrow(_stmt, "filterName")
                    val _columnIndexOfTitleLocation: Int =
                        getColumnIndexOrThrow(_stmt, "titleLocation")
                    val _columnIndexOfAllLabels: Int =
                        getColumnIndexOrThrow(_stmt, "allLabels")
                    val _columnIndexOfExtra: Int = getColumnIndexOrThrow(_stmt, "extra")
                    val _result: ArrayList<ImageStory> = ArrayList<ImageStory>()
                    while (_stmt.step()) {
                        val _item_1: ImageStory
                        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                        // Integer columns are read as Long and narrowed with toInt.
                        val _tmpStoryId: Int = _stmt.getLong(_columnIndexOfStoryId).toInt()
                        val _tmpCreateTime: Long = _stmt.getLong(_columnIndexOfCreateTime)
                        val _tmpMatchDate: Long = _stmt.getLong(_columnIndexOfMatchDate)
                        val _tmpPriority: Int = _stmt.getLong(_columnIndexOfPriority).toInt()
                        val _tmpPrimaryCategory: Int =
                            _stmt.getLong(_columnIndexOfPrimaryCategory).toInt()
                        val _tmpSecondaryCategory: Int =
                            _stmt.getLong(_columnIndexOfSecondaryCategory).toInt()
                        val _tmpTitle: String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpSubTitle: String?
                        if (_stmt.isNull(_columnIndexOfSubTitle)) {
                            _tmpSubTitle = null
                        } else {
                            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle)
                        }
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfMaterialList)
                        // List columns go through the DAO's converter instance, while allLabels
                        // uses LabelConverter directly.
                        val _tmpMaterialList = dao.converters.parseList(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfPlayList)
                        val _tmpPlayList = dao.converters.parseList(_tmp_1)
                        val _tmpMusicKey: String
                        _tmpMusicKey = _stmt.getText(_columnIndexOfMusicKey)
                        val _tmpCover: String
                        _tmpCover = _stmt.getText(_columnIndexOfCover)
                        val _tmpRecommendStatus: Int =
                            _stmt.getLong(_columnIndexOfRecommendStatus).toInt()
                        val _tmpRecommendedDate: Long =
                            _stmt.getLong(_columnIndexOfRecommendedDate)
                        val _tmpGeneration: Int = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpIsFavorite: Int = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
                        val _tmpFavoriteTime: Long = _stmt.getLong(_columnIndexOfFavoriteTime)
                        val _tmpFilterName: String
                        _tmpFilterName = _stmt.getText(_columnIndexOfFilterName)
                        val _tmpTitleLocation: Int =
                            _stmt.getLong(_columnIndexOfTitleLocation).toInt()
                        val _tmp_2: String?
                        if (_stmt.isNull(_columnIndexOfAllLabels)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfAllLabels)
                        }
                        val _tmpAllLabels = LabelConverter.parse(_tmp_2)
                        val _tmpExtra: String
                        _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                        // Same field order as ImageStory's constructor and the reads above.
                        _item_1 =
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
                        _result.add(_item_1)
                    }
                    // The list is empty when no row matches.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Any kind other than 0 expects a RoomRawQuery as source and a
                // MediaDaoImpl as owner.
                val rawQuery = source as RoomRawQuery
                val callback = owner as MediaDaoImpl
                val connection = _connection as SQLiteConnection
                val _stmt = connection.prepare(sql)
                try {
                    // The raw query's binding function places its own arguments on the freshly
                    // prepared statement, so sql has to be that query's text for the placeholders
                    // to line up.
                    rawQuery.getBindingFunction().invoke(_stmt)
                    val _result = ArrayList<Any?>()
                    while (_stmt.step()) {
                        // readMedium maps the current row after each successful step; the list is
                        // typed Any?, so whatever it returns is stored unchanged.
                        _result.add(MediaDaoImpl.readMedium(_stmt))
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
