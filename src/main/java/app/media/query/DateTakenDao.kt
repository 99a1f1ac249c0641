package app.media.query

import app.gallery.model.DateTaken

/**
 * Stored taken dates of media files, in the date_takens table, keyed by full path and by folder.
 */
interface DateTakenDao {
    fun saveGroups(list: ArrayList<DateTaken>)

    fun getGroup(path: String): DateTaken?

    fun getAllGroups(): List<DateTaken>

    fun getGroupsByPaths(paths: List<String>): List<DateTaken>

    fun saveGroup(group: DateTaken)

    fun getGroupsLike(path: String): List<DateTaken>
}
