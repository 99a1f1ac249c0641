/*
 * Looks up one image_story row by its Long id and maps it into an ImageStory, or returns null when
 * no row matches. The caller supplies a SQLiteConnection, here through performBlocking in
 * ImageStoryDao.getStoryById. invoke prepares the statement, binds the id, resolves every column
 * index by name, steps once and builds the object. List columns are decoded through the DAO's
 * shared converters and the label column through LabelConverter, the reverse of what the DAO's
 * insert and update adapters write. The statement is closed in finally, so it is released whether
 * mapping succeeds, returns null or throws.
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.selvovan.room.bean.story.ImageStory
import app.converters.LabelConverter

/**
 * The DAO is held only to reach its converters object when decoding the list columns.
 */
class ImageStoryByIdQuery(
    private val id: Long,
    private val dao: ImageStoryDao,
) : Function1<SQLiteConnection, ImageStory?> {
  override fun invoke(connection: SQLiteConnection): ImageStory? {
    val _sql: String = "SELECT *  FROM image_story WHERE id = ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Bind positions start at 1, so the single placeholder in the WHERE clause is position 1.
      _stmt.bindLong(_argIndex, id)
      // Indexes are looked up by name rather than assumed from SELECT *, so the table's column
      // order does not matter. getColumnIndexOrThrow throws if any of these columns is absent,
      // before any row is read.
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
      val _result: ImageStory?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpStoryId: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits: a stored 4294967297 becomes 1.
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
        val _tmp: String = _stmt.getText(_columnIndexOfMaterialList)
        // The stored text is turned back into a list by the same converters object the DAO uses
        // when binding materialList and playList.
        val _tmpMaterialList = dao.converters.parseList(_tmp)
        val _tmp_1: String = _stmt.getText(_columnIndexOfPlayList)
        val _tmpPlayList = dao.converters.parseList(_tmp_1)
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
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfAllLabels)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfAllLabels)
        }
        val _tmpAllLabels = LabelConverter.parse(_tmp_2)
        val _tmpExtra: String
        _tmpExtra = _stmt.getText(_columnIndexOfExtra)
        // Arguments are positional and follow ImageStory's constructor order, so a reordered or
        // added constructor parameter must be matched here.
        _result = ImageStory(_tmpId,_tmpStoryId,_tmpCreateTime,_tmpMatchDate,_tmpPriority,_tmpPrimaryCategory,_tmpSecondaryCategory,_tmpTitle,_tmpSubTitle,_tmpMaterialList,_tmpPlayList,_tmpMusicKey,_tmpCover,_tmpRecommendStatus,_tmpRecommendedDate,_tmpGeneration,_tmpIsFavorite,_tmpFavoriteTime,_tmpFilterName,_tmpTitleLocation,_tmpAllLabels,_tmpExtra)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing in finally releases the prepared statement on every exit path, including a throw
      // from a converter.
      _stmt.close()
    }
  }
}
