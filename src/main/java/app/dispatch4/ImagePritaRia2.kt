package app.dispatch4

import androidx.room.util.g_2
import com.selvovan.room.bean.story.ImageStory
import converter.LabelListConverter
import converter.StringListConverter
import sqlite.SqlConnection

class ImagePritaRia2(
    val sql: String,
    val folderId: Int,
    val ids: List<Number>,
    val converters: ImageStoryDaoImpl
) : (SqlConnection) -> Any? {
    override fun invoke(sqlConnection: SqlConnection): Any? {
        val st = sqlConnection.prepare(sql)
        try {
            // folderId fills placeholder 1, so the id placeholders start at index 2.
            st.bindLong(1, folderId.toLong())
            var i = 2
            for (va in ids) { st.bindLong(i, va.toInt().toLong()); i++ }
            // Column positions are fetched once, before stepping, and reused for every row.
            val colId = g_2.d(st, "id")
            val colStoryId = g_2.d(st, "storyId")
            val colCreateTime = g_2.d(st, "createTime")
            val colMatchDate = g_2.d(st, "matchDate")
            val colPriority = g_2.d(st, "priority")
            val colPrimary = g_2.d(st, "primaryCategory")
            val colSecondary = g_2.d(st, "secondaryCategory")
            val colTitle = g_2.d(st, "title")
            val colSubTitle = g_2.d(st, "subTitle")
            val colMaterialList = g_2.d(st, "materialList")
            val colPlayList = g_2.d(st, "playList")
            val colMusicKey = g_2.d(st, "musicKey")
            val colCover = g_2.d(st, "cover")
            val colRecommend = g_2.d(st, "recommendStatus")
            val colRecDate = g_2.d(st, "recommendedDate")
            val colGeneration = g_2.d(st, "generation")
            val colIsFav = g_2.d(st, "isFavorite")
            val colFavTime = g_2.d(st, "favoriteTime")
            val colFilterName = g_2.d(st, "filterName")
            val colTitleLoc = g_2.d(st, "titleLocation")
            val colAllLabels = g_2.d(st, "allLabels")
            val colExtra = g_2.d(st, "extra")
            val results = mutableListOf<ImageStory>()
            while (st.step()) {
                // Only subTitle and allLabels are checked for NULL. Every other column is read
                // directly, and the list columns go through the converters.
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
                    materialList = StringListConverter.toList(st.getText(colMaterialList)),
                    playList = StringListConverter.toList(st.getText(colPlayList)),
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
            // Returning from inside try still runs finally, so the statement is closed before the
            // list reaches the caller.
            return results
        } finally { st.close() }
    }
}
