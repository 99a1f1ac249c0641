/*
 * Runs a query on the connection and maps every result row to an ImageStory, returning them as a
 * list. The folder id binds to placeholder 1 and the ids follow from placeholder 2 in list order.
 * Column positions are looked up by name once, before the first step, and reused for each row, so
 * a missing column throws before any row is read. The statement is closed in finally whether
 * mapping succeeds or fails.
 */
package app.dispatch4

import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import com.selvovan.room.bean.story.ImageStory
import converters.LabelListConverter
import app.converter.StringListConverter
import androidx.sqlite.SQLiteConnection

/**
 * sql must hold the folder placeholder first and one placeholder per id after it.
 */
class ImagePritaRia2(
    val sql: String,
    val folderId: Int,
    val ids: List<Number>,
    val converters: ImageStoryDao
) : (SQLiteConnection) -> Any? {
    override fun invoke(sqlConnection: SQLiteConnection): Any? {
        val st = sqlConnection.prepare(sql)
        try {
            st.bindLong(1, folderId.toLong())
            // Ids start at placeholder 2 because 1 holds folderId; three ids fill 2, 3 and 4.
            var i = 2
            for (va in ids) { st.bindLong(i, va.toLong()); i++ }
            // Lookup by name keeps this working whatever column order the SELECT returns, as long
            // as every named column exists.
            val colId = getColumnIndexOrThrow(st, "id")
            val colStoryId = getColumnIndexOrThrow(st, "storyId")
            val colCreateTime = getColumnIndexOrThrow(st, "createTime")
            val colMatchDate = getColumnIndexOrThrow(st, "matchDate")
            val colPriority = getColumnIndexOrThrow(st, "priority")
            val colPrimary = getColumnIndexOrThrow(st, "primaryCategory")
            val colSecondary = getColumnIndexOrThrow(st, "secondaryCategory")
            val colTitle = getColumnIndexOrThrow(st, "title")
            val colSubTitle = getColumnIndexOrThrow(st, "subTitle")
            val colMaterialList = getColumnIndexOrThrow(st, "materialList")
            val colPlayList = getColumnIndexOrThrow(st, "playList")
            val colMusicKey = getColumnIndexOrThrow(st, "musicKey")
            val colCover = getColumnIndexOrThrow(st, "cover")
            val colRecommend = getColumnIndexOrThrow(st, "recommendStatus")
            val colRecDate = getColumnIndexOrThrow(st, "recommendedDate")
            val colGeneration = getColumnIndexOrThrow(st, "generation")
            val colIsFav = getColumnIndexOrThrow(st, "isFavorite")
            val colFavTime = getColumnIndexOrThrow(st, "favoriteTime")
            val colFilterName = getColumnIndexOrThrow(st, "filterName")
            val colTitleLoc = getColumnIndexOrThrow(st, "titleLocation")
            val colAllLabels = getColumnIndexOrThrow(st, "allLabels")
            val colExtra = getColumnIndexOrThrow(st, "extra")
            val results = mutableListOf<ImageStory>()
            while (st.step()) {
                // Integer columns are read as Long and narrowed with toInt; subTitle and allLabels
                // are checked with isNull first so NULL becomes null, while the other text columns
                // are read directly.
                val item = ImageStory(
                    id = st.getLong(colId),
                    storyId = st.getLong(colStoryId).toInt(),
                    createTime = st.getLong(colCreateTime),
                    matchDate = st.getLong(colMatchDate),
                    priority = st.getLong(colPriority).toInt(),
                    primaryCategory = st.getLong(colPrimary).toInt(),
                    secondaryCategory = st.getLong(colSecondary).toInt(),
                    title = st.getText(colTitle),
                    subTitle = if (st.isNull(colSubTitle)) null else st.getText(colSubTitle),
                    materialList = StringListConverter.fromString(st.getText(colMaterialList)),
                    playList = StringListConverter.fromString(st.getText(colPlayList)),
                    musicKey = st.getText(colMusicKey),
                    cover = st.getText(colCover),
                    recommendStatus = st.getLong(colRecommend).toInt(),
                    recommendedDate = st.getLong(colRecDate),
                    generation = st.getLong(colGeneration).toInt(),
                    isFavorite = st.getLong(colIsFav).toInt(),
                    favoriteTime = st.getLong(colFavTime),
                    filterName = st.getText(colFilterName),
                    titleLocation = st.getLong(colTitleLoc).toInt(),
                    allLabels = LabelListConverter.toLabelList(
                        if (st.isNull(colAllLabels)) null else st.getText(colAllLabels)
                    ),
                    extra = st.getText(colExtra),
                )
                results.add(item)
            }
            // An empty result set gives an empty list, not null.
            return results
        } finally { st.close() }
    }
}
