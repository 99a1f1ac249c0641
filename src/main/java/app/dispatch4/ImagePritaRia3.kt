/*
 * Runs one of two SQLite statements on the connection passed in as p1, using the stored long v as
 * the parameter. Opcode 0 reads the image_story row whose id equals v and maps it to an
 * ImageStory, or to null when there is no such row. Every other opcode writes v into date_taken on
 * the media rows whose full_path matches the String held in target. target is cast differently in
 * each branch, so it must be an ImageStoryDao for opcode 0 and a path String otherwise. Each
 * branch prepares its own statement and closes it in a finally block, so the statement is released
 * even when a lookup, cast or conversion throws.
 */
package app.dispatch4

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import app.converters.LabelListConverter
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import com.selvovan.room.bean.story.ImageStory

/** Runs one of two database callbacks that take a long argument, chosen by [opcode]. */
class ImagePritaRia3(
    val target: Any,
    val opcode: Int,
    val v: Long,
) : (Any?) -> Any? {
    /**
     * p1 must be an SqlConnection in both branches. Any other argument throws ClassCastException
     * before a statement is prepared.
     */
    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                val dao: ImageStoryDao = target as ImageStoryDao
                // The only placeholder is the id. SQLite placeholders are 1-based, which is why
                // the bind index below starts at 1.
                val _stmt: SqlStatement = (p1 as SqlConnection).prepare("SELECT *  FROM image_story WHERE id = ?")
                try {
                    var _argIndex: Int = 1
                    `_stmt`.bindLong(`_argIndex`, v)
                    // Column indexes are looked up by name once, before stepping, so the mapping
                    // does not depend on the table's column order. getColumnIndexOrThrow throws if
                    // any listed column is missing from the result, and then no row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(`_stmt`, "id")
                    val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(`_stmt`, "storyId")
                    val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(`_stmt`, "createTime")
                    val _columnIndexOfMatchDate: Int = getColumnIndexOrThrow(`_stmt`, "matchDate")
                    val _columnIndexOfPriority: Int = getColumnIndexOrThrow(`_stmt`, "priority")
                    val _columnIndexOfPrimaryCategory: Int = getColumnIndexOrThrow(`_stmt`, "primaryCategory")
                    val _columnIndexOfSecondaryCategory: Int = getColumnIndexOrThrow(`_stmt`, "secondaryCategory")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(`_stmt`, "title")
                    val _columnIndexOfSubTitle: Int = getColumnIndexOrThrow(`_stmt`, "subTitle")
                    val _columnIndexOfMaterialList: Int = getColumnIndexOrThrow(`_stmt`, "materialList")
                    val _columnIndexOfPlayList: Int = getColumnIndexOrThrow(`_stmt`, "playList")
                    val _columnIndexOfMusicKey: Int = getColumnIndexOrThrow(`_stmt`, "musicKey")
                    val _columnIndexOfCover: Int = getColumnIndexOrThrow(`_stmt`, "cover")
                    val _columnIndexOfRecommendStatus: Int = getColumnIndexOrThrow(`_stmt`, "recommendStatus")
                    val _columnIndexOfRecommendedDate: Int = getColumnIndexOrThrow(`_stmt`, "recommendedDate")
                    val _columnIndexOfGeneration: Int = getColumnIndexOrThrow(`_stmt`, "generation")
                    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(`_stmt`, "isFavorite")
                    val _columnIndexOfFavoriteTime: Int = getColumnIndexOrThrow(`_stmt`, "favoriteTime")
                    val _columnIndexOfFilterName: Int = getColumnIndexOrThrow(`_stmt`, "filterName")
                    val _columnIndexOfTitleLocation: Int = getColumnIndexOrThrow(`_stmt`, "titleLocation")
                    val _columnIndexOfAllLabels: Int = getColumnIndexOrThrow(`_stmt`, "allLabels")
                    val _columnIndexOfExtra: Int = getColumnIndexOrThrow(`_stmt`, "extra")
                    val _result: ImageStory?
                    if (`_stmt`.step()) {
                        val _tmpId: Long
                        _tmpId = `_stmt`.getLong(_columnIndexOfId)
                        val _tmpStoryId: Int
                        // Integer columns are read as Long and narrowed with toInt(), which keeps
                        // only the low 32 bits. A stored 4294967297 becomes 1.
                        _tmpStoryId = `_stmt`.getLong(_columnIndexOfStoryId).toInt()
                        val _tmpCreateTime: Long
                        _tmpCreateTime = `_stmt`.getLong(_columnIndexOfCreateTime)
                        val _tmpMatchDate: Long
                        _tmpMatchDate = `_stmt`.getLong(_columnIndexOfMatchDate)
                        val _tmpPriority: Int
                        _tmpPriority = `_stmt`.getLong(_columnIndexOfPriority).toInt()
                        val _tmpPrimaryCategory: Int
                        _tmpPrimaryCategory = `_stmt`.getLong(_columnIndexOfPrimaryCategory).toInt()
                        val _tmpSecondaryCategory: Int
                        _tmpSecondaryCategory = `_stmt`.getLong(_columnIndexOfSecondaryCategory).toInt()
                        val _tmpTitle: String
                        // title is read without an isNull check. subTitle and allLabels are the
                        // only columns this mapping checks for null before reading.
                        _tmpTitle = `_stmt`.getText(_columnIndexOfTitle)
                        val _tmpSubTitle: String?
                        if (`_stmt`.isNull(_columnIndexOfSubTitle)) {
                            _tmpSubTitle = null
                        } else {
                            _tmpSubTitle = `_stmt`.getText(_columnIndexOfSubTitle)
                        }
                        var `_tmp`: String
                        `_tmp` = `_stmt`.getText(_columnIndexOfMaterialList)
                        // materialList and playList are stored as text and turned into lists by
                        // LabelListConverter.fromString. allLabels goes through toLabelList
                        // instead, which receives the possibly null string.
                        val _tmpMaterialList = LabelListConverter.fromString(`_tmp`)
                        var `_tmp_1`: String
                        `_tmp_1` = `_stmt`.getText(_columnIndexOfPlayList)
                        val _tmpPlayList = LabelListConverter.fromString(`_tmp_1`)
                        val _tmpMusicKey: String
                        _tmpMusicKey = `_stmt`.getText(_columnIndexOfMusicKey)
                        val _tmpCover: String
                        _tmpCover = `_stmt`.getText(_columnIndexOfCover)
                        val _tmpRecommendStatus: Int
                        _tmpRecommendStatus = `_stmt`.getLong(_columnIndexOfRecommendStatus).toInt()
                        val _tmpRecommendedDate: Long
                        _tmpRecommendedDate = `_stmt`.getLong(_columnIndexOfRecommendedDate)
                        val _tmpGeneration: Int
                        _tmpGeneration = `_stmt`.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpIsFavorite: Int
                        // isFavorite stays an Int rather than a Boolean, so any stored number
                        // passes through unchanged, not just 0 or 1.
                        _tmpIsFavorite = `_stmt`.getLong(_columnIndexOfIsFavorite).toInt()
                        val _tmpFavoriteTime: Long
                        _tmpFavoriteTime = `_stmt`.getLong(_columnIndexOfFavoriteTime)
                        val _tmpFilterName: String
                        _tmpFilterName = `_stmt`.getText(_columnIndexOfFilterName)
                        val _tmpTitleLocation: Int
                        _tmpTitleLocation = `_stmt`.getLong(_columnIndexOfTitleLocation).toInt()
                        val _tmp_2: String?
                        if (`_stmt`.isNull(_columnIndexOfAllLabels)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = `_stmt`.getText(_columnIndexOfAllLabels)
                        }
                        val _tmpAllLabels = LabelListConverter.toLabelList(`_tmp_2`)
                        val _tmpExtra: String
                        _tmpExtra = `_stmt`.getText(_columnIndexOfExtra)
                        // Every column is read before the constructor is called, so a failing read
                        // throws before any ImageStory exists.
                        _result =
                            ImageStory(
                                id = _tmpId,
                                storyId = _tmpStoryId,
                                createTime = _tmpCreateTime,
                                matchDate = _tmpMatchDate,
                                priority = _tmpPriority,
                                primaryCategory = _tmpPrimaryCategory,
                                secondaryCategory = _tmpSecondaryCategory,
                                title = _tmpTitle,
                                subTitle = _tmpSubTitle,
                                materialList = _tmpMaterialList,
                                playList = _tmpPlayList,
                                musicKey = _tmpMusicKey,
                                cover = _tmpCover,
                                recommendStatus = _tmpRecommendStatus,
                                recommendedDate = _tmpRecommendedDate,
                                generation = _tmpGeneration,
                                isFavorite = _tmpIsFavorite,
                                favoriteTime = _tmpFavoriteTime,
                                filterName = _tmpFilterName,
                                titleLocation = _tmpTitleLocation,
                                allLabels = _tmpAllLabels,
                                extra = _tmpExtra,
                            )
                    } else {
                        _result = null
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed before the caller gets the result.
                    return `_result`
                } finally {
                    `_stmt`.close()
                }
            }

            else -> {
                // In this branch target carries a file path rather than a dao, and v is the new
                // date_taken value.
                val fullPath: String = target as String
                val connection: SqlConnection = p1 as SqlConnection
                val _stmt: SqlStatement =
                    connection.prepare("UPDATE media SET date_taken = ? WHERE full_path = ? COLLATE NOCASE")
                try {
                    var _argIndex: Int = 1
                    // Bind order follows the placeholders: index 1 is date_taken (v) and index 2
                    // is the path.
                    `_stmt`.bindLong(`_argIndex`, v)
                    `_argIndex` = 2
                    `_stmt`.bindText(`_argIndex`, fullPath)
                    // An UPDATE produces no result rows, so a single step() executes it. The
                    // return value is not checked, so a path that matches no row passes silently.
                    `_stmt`.step()
                } finally {
                    `_stmt`.close()
                }
                // Unit is returned to satisfy the (Any?) -> Any? type. No count of changed rows is
                // passed back.
                return Unit
            }
        }
    }
}
