/*
 * Wraps two unrelated callbacks as one function object; the constructor used fixes [kind], and
 * invoke casts its argument to suit that kind. Kind 0 takes a SQLiteConnection, runs a fixed query
 * for one match date and maps each row to an ImageStory. Kind 1 takes an ArrayList, then asks the
 * ViewPagerActivity held in [target] to move its current medium into the folder whose id is in
 * [value].
 */
package app.dispatch4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.converters.LabelListConverter
import app.converter.StringListConverter
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

/**
 * Loads the image stories of one match date (kind 0) or moves the current medium
 * of a [ViewPagerActivity] (kind 1).
 */
class ImageStoryLoader private constructor(
    val kind: Int,
    val value: Long,
    val target: Any?,
) : (Any?) -> Any? {

    /**
     * Sets kind 0 and keeps the match date in [value], where the query binds it.
     */
    constructor(matchDate: Long, dao: ImageStoryDao?) : this(0, matchDate, dao)

    /**
     * Sets kind 1 and keeps the folder id in [value] and the activity in [target].
     */
    constructor(activity: ViewPagerActivity?, folderId: Long) : this(1, folderId, activity)

    /**
     * Every kind other than 0 takes the move branch. An argument of the wrong type for the chosen
     * kind fails its cast with a ClassCastException.
     */
    override fun invoke(x: Any?): Any? = when (kind) {
        // Stories with story id 111 for the match date in [value]
        0 -> run {
            val connection = x as SQLiteConnection
            // Rows come back newest createTime first, so the returned list keeps that order.
            val statement = connection.prepare("SELECT *  FROM image_story WHERE storyId = ? AND matchDate = ?  ORDER BY createTime DESC")
            try {
                // Placeholders are 1-based, and the first one is always bound to 111, so only
                // stories with that story id are returned.
                statement.bindLong(1, 111L)
                statement.bindLong(2, value)
                // Each column index is looked up by name once, before any row is read. A column
                // missing from the result throws here, before the loop starts.
                val idColumn = getColumnIndexOrThrow(statement, "id")
                val storyIdColumn = getColumnIndexOrThrow(statement, "storyId")
                val createTimeColumn = getColumnIndexOrThrow(statement, "createTime")
                val matchDateColumn = getColumnIndexOrThrow(statement, "matchDate")
                val priorityColumn = getColumnIndexOrThrow(statement, "priority")
                val primaryCategoryColumn = getColumnIndexOrThrow(statement, "primaryCategory")
                val secondaryCategoryColumn = getColumnIndexOrThrow(statement, "secondaryCategory")
                val titleColumn = getColumnIndexOrThrow(statement, "title")
                val subTitleColumn = getColumnIndexOrThrow(statement, "subTitle")
                val materialListColumn = getColumnIndexOrThrow(statement, "materialList")
                val playListColumn = getColumnIndexOrThrow(statement, "playList")
                val musicKeyColumn = getColumnIndexOrThrow(statement, "musicKey")
                val coverColumn = getColumnIndexOrThrow(statement, "cover")
                val recommendStatusColumn = getColumnIndexOrThrow(statement, "recommendStatus")
                val recommendedDateColumn = getColumnIndexOrThrow(statement, "recommendedDate")
                val generationColumn = getColumnIndexOrThrow(statement, "generation")
                val isFavoriteColumn = getColumnIndexOrThrow(statement, "isFavorite")
                val favoriteTimeColumn = getColumnIndexOrThrow(statement, "favoriteTime")
                val filterNameColumn = getColumnIndexOrThrow(statement, "filterName")
                val titleLocationColumn = getColumnIndexOrThrow(statement, "titleLocation")
                val allLabelsColumn = getColumnIndexOrThrow(statement, "allLabels")
                val extraColumn = getColumnIndexOrThrow(statement, "extra")
                val stories = ArrayList<ImageStory>()
                // Each step moves to the next row and returns false once none are left, so a date
                // with no stories gives an empty list.
                while (statement.step()) {
                    // Only subTitle and allLabels are checked for SQL NULL before they are read.
                    // The materialList and playList texts are turned into lists by
                    // StringListConverter.
                    stories.add(
                        ImageStory(
                            statement.getLong(idColumn),
                            statement.getLong(storyIdColumn).toInt(),
                            statement.getLong(createTimeColumn),
                            statement.getLong(matchDateColumn),
                            statement.getLong(priorityColumn).toInt(),
                            statement.getLong(primaryCategoryColumn).toInt(),
                            statement.getLong(secondaryCategoryColumn).toInt(),
                            statement.getText(titleColumn),
                            if (statement.isNull(subTitleColumn)) null else statement.getText(subTitleColumn),
                            StringListConverter.fromString(statement.getText(materialListColumn)),
                            StringListConverter.fromString(statement.getText(playListColumn)),
                            statement.getText(musicKeyColumn),
                            statement.getText(coverColumn),
                            statement.getLong(recommendStatusColumn).toInt(),
                            statement.getLong(recommendedDateColumn),
                            statement.getLong(generationColumn).toInt(),
                            statement.getLong(isFavoriteColumn).toInt(),
                            statement.getLong(favoriteTimeColumn),
                            statement.getText(filterNameColumn),
                            statement.getLong(titleLocationColumn).toInt(),
                            LabelListConverter.toLabelList(if (statement.isNull(allLabelsColumn)) null else statement.getText(allLabelsColumn)),
                            statement.getText(extraColumn)
                        )
                    )
                }
                stories
            } finally {
                // The finally block closes the statement even when a column lookup or a row
                // conversion throws.
                statement.close()
            }
        }
        // Moves the current medium to the folder in [value]
        else -> run {
            val list = x as ArrayList<*>
            val viewPagerActivity = target as ViewPagerActivity
            // If the activity has no current medium, nothing is moved and the branch still returns
            // Unit.
            viewPagerActivity.getCurrentMedium()?.let {
                viewPagerActivity.moveToFolderById(it, value)
            }
            Unit
        }
    }
}
