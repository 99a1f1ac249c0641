/*
 * Backs one predicate object with two jobs, chosen by the private kind field that each public
 * constructor fixes. With kind 0, invoke reads a single image_story row through the
 * SQLiteConnection passed as its argument and turns it into an ImageStory, or null. With kind 1,
 * invoke treats its argument as a View and triggers a click on the stored list position of the
 * stored ListViewHolder. The meaning of number and owner depends on kind: it is the story id for
 * kind 0, and the position and holder for kind 1.
 */
package app.dispatch4

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import app.util4.ListViewHolder
import com.selvovan.room.bean.story.ImageStory
import converters.LabelListConverter
import app.converter.StringListConverter
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesAsyncTask
import androidx.sqlite.SQLiteConnection

/**
 * Each caller must pass invoke the argument type that its constructor's kind expects, or the cast
 * inside invoke throws ClassCastException.
 */
class ImageStoryLookup private constructor(
    val kind: Int,
    val number: Int,
    val owner: Any
) : FilterPredicate {
    // Loads the image story with the given id.
    constructor(id: Int, dao: ImageStoryDao) : this(0, id, dao)

    // Performs a click on the given list position.
    constructor(holder: ListViewHolder, position: Int) : this(1, position, holder)

    /**
     * Returns ImageStory? for kind 0 and Unit for kind 1, so the return type is widened to Any?.
     */
    override operator fun invoke(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val conn = arg as SQLiteConnection
                // Columns are looked up by name, so the order of columns that SELECT * returns
                // does not matter.
                val stmt = conn.prepare("SELECT *  FROM image_story WHERE id = ?")
                // The Int id is widened to Long because bindLong takes only a Long.
                val storyId = (this.number).toLong()
                var result: ImageStory? = null
                try {
                    stmt.bindLong(1, storyId)
                    // getColumnIndexOrThrow throws when a column is absent, so a table lacking any
                    // of these names fails before a row is read, and the finally block still
                    // closes the statement.
                    val idIdx = getColumnIndexOrThrow(stmt, "id")
                    val storyIdIdx = getColumnIndexOrThrow(stmt, "storyId")
                    val createTimeIdx = getColumnIndexOrThrow(stmt, "createTime")
                    val matchDateIdx = getColumnIndexOrThrow(stmt, "matchDate")
                    val priorityIdx = getColumnIndexOrThrow(stmt, "priority")
                    val primaryCategoryIdx = getColumnIndexOrThrow(stmt, "primaryCategory")
                    val secondaryCategoryIdx = getColumnIndexOrThrow(stmt, "secondaryCategory")
                    val titleIdx = getColumnIndexOrThrow(stmt, "title")
                    val subTitleIdx = getColumnIndexOrThrow(stmt, "subTitle")
                    val materialListIdx = getColumnIndexOrThrow(stmt, "materialList")
                    val playListIdx = getColumnIndexOrThrow(stmt, "playList")
                    val musicKeyIdx = getColumnIndexOrThrow(stmt, "musicKey")
                    val coverIdx = getColumnIndexOrThrow(stmt, "cover")
                    val recommendStatusIdx = getColumnIndexOrThrow(stmt, "recommendStatus")
                    val recommendedDateIdx = getColumnIndexOrThrow(stmt, "recommendedDate")
                    val generationIdx = getColumnIndexOrThrow(stmt, "generation")
                    val isFavoriteIdx = getColumnIndexOrThrow(stmt, "isFavorite")
                    val favoriteTimeIdx = getColumnIndexOrThrow(stmt, "favoriteTime")
                    val filterNameIdx = getColumnIndexOrThrow(stmt, "filterName")
                    val titleLocationIdx = getColumnIndexOrThrow(stmt, "titleLocation")
                    val allLabelsIdx = getColumnIndexOrThrow(stmt, "allLabels")
                    val extraIdx = getColumnIndexOrThrow(stmt, "extra")
                    // step returns false when no row matches, which leaves result null, so an
                    // unknown id yields null instead of an exception; only the first row is read.
                    if (stmt.step()) {
                        val id = stmt.getLong(idIdx)
                        // Narrowing with toInt keeps only the low 32 bits, so a stored 4294967297
                        // becomes 1.
                        val storyIdValue = (stmt.getLong(storyIdIdx)).toInt()
                        val createTime = stmt.getLong(createTimeIdx)
                        val matchDate = stmt.getLong(matchDateIdx)
                        val priority = (stmt.getLong(priorityIdx)).toInt()
                        val primaryCategory = (stmt.getLong(primaryCategoryIdx)).toInt()
                        val secondaryCategory = (stmt.getLong(secondaryCategoryIdx)).toInt()
                        val title = stmt.getText(titleIdx)
                        // Only subTitle and allLabels are checked with isNull before reading; the
                        // other text columns are read directly.
                        val subTitle = if (stmt.isNull(subTitleIdx)) null else stmt.getText(subTitleIdx)
                        val materialListRaw = stmt.getText(materialListIdx)
                        // The list columns are stored as single text values and split back into
                        // lists by StringListConverter.
                        val materialList = StringListConverter.fromString(materialListRaw)
                        val playList = StringListConverter.fromString(stmt.getText(playListIdx))
                        val musicKey = stmt.getText(musicKeyIdx)
                        val cover = stmt.getText(coverIdx)
                        val recommendStatus = (stmt.getLong(recommendStatusIdx)).toInt()
                        val recommendedDate = stmt.getLong(recommendedDateIdx)
                        val generation = (stmt.getLong(generationIdx)).toInt()
                        val isFavorite = (stmt.getLong(isFavoriteIdx)).toInt()
                        val favoriteTime = stmt.getLong(favoriteTimeIdx)
                        val filterName = stmt.getText(filterNameIdx)
                        val titleLocation = (stmt.getLong(titleLocationIdx)).toInt()
                        val labelsRawLocal = if (stmt.isNull(allLabelsIdx)) null else stmt.getText(allLabelsIdx)
                        // LabelListConverter receives null when the allLabels column is SQL NULL.
                        val allLabels = LabelListConverter.stringToLabels(labelsRawLocal)
                        val extra = stmt.getText(extraIdx)
                        result = ImageStory(
                            id = id,
                            storyId = storyIdValue,
                            createTime = createTime,
                            matchDate = matchDate,
                            priority = priority,
                            primaryCategory = primaryCategory,
                            secondaryCategory = secondaryCategory,
                            title = title,
                            subTitle = subTitle,
                            materialList = materialList,
                            playList = playList,
                            musicKey = musicKey,
                            cover = cover,
                            recommendStatus = recommendStatus,
                            recommendedDate = recommendedDate,
                            generation = generation,
                            isFavorite = isFavorite,
                            favoriteTime = favoriteTime,
                            filterName = filterName,
                            titleLocation = titleLocation,
                            allLabels = allLabels,
                            extra = extra
                        )
                    }
                } finally {
                    // Closing in finally releases the statement even when index lookup, a
                    // converter or the constructor throws.
                    stmt.close()
                }
                return result
            }

            else -> {
                // A null argument is allowed and selects the direct-click branch below.
                val view = arg as View?
                val holder = this.owner as ListViewHolder
                val position = this.number
                if (view != null) {
                    // The view is shown as pressed right away, and a PropertiesAsyncTask built
                    // from the holder, position, 2 and the view is posted to the main looper to
                    // run 400 ms later.
                    view.isPressed = true
                    val handler = Handler(Looper.getMainLooper())
                    val delay = 400L
                    handler.postDelayed(PropertiesAsyncTask(holder, position, 2, view), delay)
                } else {
                    // With no view to press, the click goes straight to the holder's list view.
                    val listView = holder.listView
                    val adapter = listView.adapter
                    // With no adapter, the item id falls back to 0.
                    val id = adapter?.getItemId(position) ?: 0L
                    listView.performItemClick(null, position, id)
                }
                // The click path gives callers nothing to read, so it returns Unit.
                return Unit
            }
        }
    }

}
