/*
 * Fetches a single image_story row whose id equals an Int argument and builds an ImageStory from
 * it, returning null when nothing matches. ImageStoryDao.getStoryByIntId runs it through
 * performBlocking, which supplies the connection. invoke then prepares the statement, binds the
 * widened id, resolves column indexes by name, steps once and maps the row. The materialList and
 * playList columns are decoded with the DAO's converters and allLabels with LabelConverter,
 * mirroring how the DAO's adapters encode them. Apart from the argument type it follows
 * ImageStoryByIdQuery step for step, so a change to the table or to ImageStory must be made in
 * both.
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.selvovan.room.bean.story.ImageStory
import app.converters.LabelConverter

class ImageStoryByIntIdQuery(
    private val id: Int,
    private val dao: ImageStoryDao,
) : Function1<SQLiteConnection, ImageStory?> {
  override fun invoke(connection: SQLiteConnection): ImageStory? {
    val _sql: String = "SELECT *  FROM image_story WHERE id = ?"
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The Int is widened to Long for binding, so ids beyond Int range can only be fetched
      // through ImageStoryByIdQuery.
      _stmt.bindLong(_argIndex, id.toLong())
      // Each name is resolved up front. A renamed or dropped column makes getColumnIndexOrThrow
      // throw before the row is read.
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
        // toInt narrows the stored Long by dropping its high 32 bits, so 4294967297 would come
        // back as 1.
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
        // Stored list text is decoded with the DAO's converters, the counterpart of listToString
        // in its adapters.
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
        // Values are passed by position in ImageStory's constructor order.
        _result = ImageStory(_tmpId,_tmpStoryId,_tmpCreateTime,_tmpMatchDate,_tmpPriority,_tmpPrimaryCategory,_tmpSecondaryCategory,_tmpTitle,_tmpSubTitle,_tmpMaterialList,_tmpPlayList,_tmpMusicKey,_tmpCover,_tmpRecommendStatus,_tmpRecommendedDate,_tmpGeneration,_tmpIsFavorite,_tmpFavoriteTime,_tmpFilterName,_tmpTitleLocation,_tmpAllLabels,_tmpExtra)
      } else {
        _result = null
      }
      return _result
    } finally {
      // This runs on every exit, so the statement is closed even if mapping throws.
      _stmt.close()
    }
  }
}
