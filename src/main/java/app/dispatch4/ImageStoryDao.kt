/*
 * Implements StoryDao over the image_story table by handing each call to Room's performBlocking,
 * together with a small object that receives the SQLiteConnection and runs the work. Calls marked
 * read-only run outside a transaction, and the rest run inside one. Methods taking a list build
 * their SQL at call time, adding one placeholder per element, and pass the finished string plus
 * the values to the command object, which must bind them in the same order. The DAO also holds the
 * insert and update adapters and a converters object that the row-mapping queries reach through
 * the DAO, so list and label columns are written and read in matching forms.
 */
package app.dispatch4

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.converters.CoroutineLauncher
import app.converters.LabelConverter
import com.selvovan.room.bean.story.ImageStory
import stories.StoryDao

class ImageStoryDao(
    val `__db`: RoomDatabase,
) : StoryDao {
  /**
   * This converter is shared by both sides of the list columns. The adapters use listToString when
   * binding, and the query classes use parseList when reading, so the two must stay inverse of
   * each other.
   */
  val converters: CoroutineLauncher = CoroutineLauncher()

  /**
   * Bind positions 1 to 22 follow the column list in createQuery one for one, so adding a column
   * means changing both the list and the bind order.
   */
  val __insertAdapterOfImageStory: EntityInsertAdapter<ImageStory> = object : EntityInsertAdapter<ImageStory>() {
    protected override fun bind(statement: SQLiteStatement, entity: ImageStory) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.storyId.toLong())
      statement.bindLong(3, entity.createTime)
      statement.bindLong(4, entity.matchDate)
      statement.bindLong(5, entity.priority.toLong())
      statement.bindLong(6, entity.primaryCategory.toLong())
      statement.bindLong(7, entity.secondaryCategory.toLong())
      statement.bindText(8, entity.title)
      val _tmpSubTitle: String? = entity.subTitle
      if (_tmpSubTitle == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpSubTitle)
      }
      statement.bindText(10, converters.listToString(entity.materialList))
      statement.bindText(11, converters.listToString(entity.playList))
      statement.bindText(12, entity.musicKey)
      statement.bindText(13, entity.cover)
      statement.bindLong(14, entity.recommendStatus.toLong())
      statement.bindLong(15, entity.recommendedDate)
      statement.bindLong(16, entity.generation.toLong())
      statement.bindLong(17, entity.isFavorite.toLong())
      statement.bindLong(18, entity.favoriteTime)
      statement.bindText(19, entity.filterName)
      statement.bindLong(20, entity.titleLocation.toLong())
      statement.bindText(21, LabelConverter.serialize(entity.allLabels))
      statement.bindText(22, entity.extra)
    }

    // nullif turns an id of 0 into NULL, so an entity not yet given an id is not stored with key
    // 0. OR REPLACE makes a row that clashes on a unique or primary key replace the existing one
    // instead of failing.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `image_story` (`id`,`storyId`,`createTime`,`matchDate`,`priority`,`primaryCategory`,`secondaryCategory`,`title`,`subTitle`,`materialList`,`playList`,`musicKey`,`cover`,`recommendStatus`,`recommendedDate`,`generation`,`isFavorite`,`favoriteTime`,`filterName`,`titleLocation`,`allLabels`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
  }

  /**
   * The bindings match the insert adapter's, plus a 23rd for the WHERE clause.
   */
  val __updateAdapterOfImageStory: EntityDeleteOrUpdateAdapter<ImageStory> = object : EntityDeleteOrUpdateAdapter<ImageStory>() {
    protected override fun bind(statement: SQLiteStatement, entity: ImageStory) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.storyId.toLong())
      statement.bindLong(3, entity.createTime)
      statement.bindLong(4, entity.matchDate)
      statement.bindLong(5, entity.priority.toLong())
      statement.bindLong(6, entity.primaryCategory.toLong())
      statement.bindLong(7, entity.secondaryCategory.toLong())
      statement.bindText(8, entity.title)
      val _tmpSubTitle: String? = entity.subTitle
      if (_tmpSubTitle == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpSubTitle)
      }
      statement.bindText(10, converters.listToString(entity.materialList))
      statement.bindText(11, converters.listToString(entity.playList))
      statement.bindText(12, entity.musicKey)
      statement.bindText(13, entity.cover)
      statement.bindLong(14, entity.recommendStatus.toLong())
      statement.bindLong(15, entity.recommendedDate)
      statement.bindLong(16, entity.generation.toLong())
      statement.bindLong(17, entity.isFavorite.toLong())
      statement.bindLong(18, entity.favoriteTime)
      statement.bindText(19, entity.filterName)
      statement.bindLong(20, entity.titleLocation.toLong())
      statement.bindText(21, LabelConverter.serialize(entity.allLabels))
      statement.bindText(22, entity.extra)
      // Position 23 is the id in WHERE, so the row is matched by the entity's current id while
      // position 1 writes id back with the same value.
      statement.bindLong(23, entity.id)
    }

    // OR ABORT stops this statement and undoes its changes on a constraint violation.
    protected override fun createQuery(): String = "UPDATE OR ABORT `image_story` SET `id` = ?,`storyId` = ?,`createTime` = ?,`matchDate` = ?,`priority` = ?,`primaryCategory` = ?,`secondaryCategory` = ?,`title` = ?,`subTitle` = ?,`materialList` = ?,`playList` = ?,`musicKey` = ?,`cover` = ?,`recommendStatus` = ?,`recommendedDate` = ?,`generation` = ?,`isFavorite` = ?,`favoriteTime` = ?,`filterName` = ?,`titleLocation` = ?,`allLabels` = ?,`extra` = ? WHERE `id` = ?"
  }

  override fun saveStory(story: ImageStory) {
    // false, true means not read-only and run inside a transaction, the same flags every other
    // write in this class passes.
    performBlocking(__db, false, true, StorySave(this, story))
  }

  override fun getStoriesByTime(time: Long): List<ImageStory> {
    return performBlocking(__db, true, false, StoriesByTimeQuery(time, this))
  }

  override fun getStoriesByDate(date: Long): List<ImageStory> {
    return performBlocking(__db, true, false, StoriesByDateQuery(date, this))
  }

  /**
   * For example, storyId [4, 7, 9] gives "storyId in (?,?,?) AND matchDate = ?". The ids occupy
   * positions 1 to 3 and matchDate position 4, which is why _inputSize is handed to CountQuery
   * along with the SQL.
   */
  override fun countStoriesOnMatchDate(matchDate: Long, storyId: List<Int>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT count(*) AS num FROM image_story WHERE storyId in (")
    val _inputSize: Int = storyId.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND matchDate = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false, CountQuery(_sql, storyId, _inputSize, matchDate)) as Int
  }

  /**
   * The placeholder count comes from storyIds.size, so the SQL text differs per list length and is
   * built anew on each call.
   */
  override fun deleteByStoryIds(storyIds: List<Int>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM image_story WHERE storyId IN (")
    appendPlaceholders(_stringBuilder, storyIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, false, true, StoryIdsDelete(_sql, storyIds))
  }

  /**
   * generation is placeholder 1 and the excluded ids follow from position 2. recommendStatus = 0
   * is fixed in the text, so only rows with that status are returned, newest createTime first.
   */
  override fun getUnrecommendedStories(generation: Int, excludeIdList: List<Int>): List<ImageStory> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM image_story WHERE generation = ? AND recommendStatus = 0 AND storyId NOT IN (")
    appendPlaceholders(_stringBuilder, excludeIdList.size)
    _stringBuilder.append(") ORDER BY createTime DESC")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false, ImageStoryFilterQuery(_sql, generation, excludeIdList, this)) as List<ImageStory>
  }

  override fun getStories(): List<ImageStory> {
    return performBlocking(__db, true, false, StoriesQuery(this, 0))
  }

  /**
   * recommendStatus and recommendedDate are placeholders 1 and 2, and the ids start at position 3.
   * For ids [10, 11] the statement ends in "id IN (?,?)", with 10 at position 3 and 11 at position
   * 4.
   */
  override fun updateRecommendation(ids: ArrayList<Long>, recommendedDate: Long): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE image_story SET recommendStatus = ?, recommendedDate = ? WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, false, true, UpdateIdsAndCount(recommendedDate, _sql, ids))
  }

  override fun getStoryIdsByGeneration(generation: Int): List<Int> {
    return performBlocking(__db, true, false, StoryIdsByGenerationQuery(generation))
  }

  override fun updateStoryField(value: Int, id: Long) {
    performBlocking(__db, false, true, TitleLocationUpdate(value, id))
  }

  override fun clearStories() {
    performBlocking(__db, false, true, StoriesClear())
  }

  override fun getStoriesAfter(time: Long): List<ImageStory> {
    return performBlocking(__db, true, false, StoriesAfterQuery(time, this))
  }

  /**
   * This uses the same placeholder layout as countStoriesOnMatchDate but returns the matching
   * storyId values, ordered by createTime descending, instead of a count.
   */
  override fun getStoryIdsOnMatchDate(matchDate: Long, storyIds: List<Int>): List<Int> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT storyId  FROM image_story WHERE storyId in (")
    val _inputSize: Int = storyIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND matchDate = ")
    _stringBuilder.append("?")
    _stringBuilder.append("  ORDER BY createTime DESC")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false, IntListQuery(_sql, storyIds, _inputSize, matchDate)) as List<Int>
  }

  /**
   * storyId = ? is placeholder 1, so the match dates start at position 2.
   */
  override fun getStoriesByMatchDates(matchDates: ArrayList<Long>): List<ImageStory> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT *  FROM image_story WHERE storyId = ? AND matchDate in (")
    appendPlaceholders(_stringBuilder, matchDates.size)
    _stringBuilder.append(") ORDER BY createTime DESC")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false, StoriesByMatchDatesQuery(0, matchDates, this, _sql))
  }

  override fun getStoryByIntId(id: Int): ImageStory? {
    return performBlocking(__db, true, false, ImageStoryByIntIdQuery(id, this))
  }

  override fun insertStories(stories: List<ImageStory>): List<Long> {
    return performBlocking(__db, false, true, StoriesInsert(this, stories))
  }

  override fun updateStoryTimes(value: Int, date: Long, id: Long) {
    performBlocking(__db, false, true, FavoriteUpdate(value, date, id))
  }

  override fun getRecommendedStories(): List<ImageStory> {
    return performBlocking(__db, true, false, RecommendedStoriesQuery(this, 0))
  }

  override fun getFavoriteStories(): List<ImageStory> {
    return performBlocking(__db, true, false, FavoriteStoriesQuery(this, 0))
  }

  override fun getMatchDates(): List<Long> {
    return performBlocking(__db, true, false, MatchDatesQuery())
  }

  override fun update(story: ImageStory): Int {
    return performBlocking(__db, false, true, StoryUpdate(this, story))
  }

  override fun getStoryById(id: Long): ImageStory? {
    return performBlocking(__db, true, false, ImageStoryByIdQuery(id, this))
  }

  override fun getLatestStory(): ImageStory? {
    return performBlocking(__db, true, false, LatestPritaRia(this, 0))
  }

  override fun deleteStory(id: Long) {
    performBlocking(__db, false, true, StoryIdUpdate(id, 0))
  }

  override fun updateFilterName(id: Long, filterName: String) {
    performBlocking(__db, false, true, FilterOrSeenUpdate(filterName, id))
  }

  override fun deleteStoriesBefore(time: Long) {
    performBlocking(__db, false, true, StoriesBeforeDelete(time))
  }

  /**
   * Excluded ids come first, then recommendedDate at position size + 1, and recommendStatus >= 1
   * is fixed text. With excludeIdList [2, 5], recommendedDate binds at position 3.
   */
  override fun getRecommendedStoriesOn(recommendedDate: Long, excludeIdList: List<Int>): List<ImageStory> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT *  FROM image_story WHERE storyId NOT IN (")
    val _inputSize: Int = excludeIdList.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND recommendedDate = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND recommendStatus >= 1 ORDER BY createTime DESC")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false, ImageStoryListByIdsQuery(_sql, excludeIdList, _inputSize, recommendedDate, this)) as List<ImageStory>
  }
}
