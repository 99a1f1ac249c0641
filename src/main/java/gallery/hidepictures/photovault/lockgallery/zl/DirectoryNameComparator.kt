/*
 * Sorts directories whose names start with the activity's search query, ignoring case, ahead of
 * all others.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import app.gallery.model.Directory
class DirectoryNameComparator(private val owner: FilterDirectoriesRunnable) : Comparator<Directory> {

    override fun compare(dir1: Directory, dir2: Directory): Int {
        val activity = owner.activity
        val firstMatches = dir1.name.startsWith(activity.searchQuery, true)
        val activity2 = owner.activity
        // Comparing the negated flags puts matches (false) before non-matches (true); e.g. query
        // "ca" sorts "Cats" before "Local".
        return compareValues(!firstMatches, !dir2.name.startsWith(activity2.searchQuery, true))
    }
}
