package app.dispatch4

import androidx.sqlite.SQLiteStatement
import app.converters.LabelListConverter
import com.selvovan.room.bean.story.StoryContent

/**
 * Reads every row of a prepared picture_signature query as a [StoryContent], the way
 * [PictureSignatureDaoImpl.readEntity] reads one: columns are found by name, so the query may
 * select any subset of them.
 */
internal fun readStoryContents(stmt: SQLiteStatement, converters: LabelListConverter): MutableList<StoryContent> {
    val result = mutableListOf<StoryContent>()
    while (stmt.step()) {
        result.add(readStoryContent(stmt, converters))
    }
    return result
}

/** One row; an absent numeric column reads as 0, an absent text column throws. */
internal fun readStoryContent(stmt: SQLiteStatement, converters: LabelListConverter): StoryContent {
    val names = stmt.getColumnNames()
    fun index(name: String): Int = names.indexOf(name)
    fun long(name: String): Long = index(name).let { if (it == -1) 0L else stmt.getLong(it) }
    fun float(name: String): Float = index(name).let { if (it == -1) 0.0f else stmt.getDouble(it).toFloat() }
    fun text(name: String): String = index(name).let {
        if (it == -1) error("Missing value for a NON-NULL column '$name', found NULL value instead.")
        stmt.getText(it)
    }
    return StoryContent(
        long("uid"), long("mediumId"), text("mediumPath"), long("createTime"),
        text("primaryObject"), float("primaryObjectConfidence"),
        text("secondaryObject"), float("secondaryObjectConfidence"),
        converters.stringToLabels(text("allObjects")),
        text("primaryLabel"), float("primaryLabelConfidence"),
        text("secondaryLabel"), float("secondaryLabelConfidence"),
        converters.stringToLabels(text("allLabels")),
        text("extraInfo"), long("objectVersion").toInt(), long("labelVersion").toInt()
    )
}
