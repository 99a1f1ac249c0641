package app.dispatch4

import androidx.sqlite.SQLiteStatement
import app.converters.CoroutineLauncher
import app.converters.LabelConverter
import com.selvovan.room.bean.story.ImageStory

/**
 * Reads every row of a prepared image_story query as an [ImageStory], the way
 * [ImageStoryByIdQuery] reads one: columns are found by name, and materialList and playList are
 * parsed with the DAO's converters, the ones its insert adapter writes them with.
 */
internal fun readImageStories(stmt: SQLiteStatement, converters: CoroutineLauncher): MutableList<ImageStory> {
    val result = mutableListOf<ImageStory>()
    while (stmt.step()) {
        result.add(readImageStory(stmt, converters))
    }
    return result
}

/** The row the statement stands on; a missing column throws. */
internal fun readImageStory(stmt: SQLiteStatement, converters: CoroutineLauncher): ImageStory {
    val names = stmt.getColumnNames()
    fun index(name: String): Int = names.indexOf(name).also {
        if (it == -1) error("Missing column '$name' in image_story query.")
    }
    fun long(name: String): Long = stmt.getLong(index(name))
    fun int(name: String): Int = stmt.getLong(index(name)).toInt()
    fun text(name: String): String = stmt.getText(index(name))
    fun textOrNull(name: String): String? = index(name).let { if (stmt.isNull(it)) null else stmt.getText(it) }
    return ImageStory(
        long("id"), int("storyId"), long("createTime"), long("matchDate"), int("priority"),
        int("primaryCategory"), int("secondaryCategory"), text("title"), textOrNull("subTitle"),
        converters.parseList(text("materialList")), converters.parseList(text("playList")),
        text("musicKey"), text("cover"), int("recommendStatus"), long("recommendedDate"),
        int("generation"), int("isFavorite"), long("favoriteTime"), text("filterName"),
        int("titleLocation"), LabelConverter.parse(textOrNull("allLabels")), text("extra")
    )
}
