package gallery.hidepictures.photovault.lockgallery.zl

import yg.Directory

/**
 * Orders directories whose names start with the search query before the others, ignoring case.
 */
class DirectoryNameComparator(private val owner: FilterDirectoriesRunnable) : Comparator<Directory> {

    override fun compare(dir1: Directory, dir2: Directory): Int {
        val activity = owner.activity
        val firstMatches = zi.j_2.Y(dir1.name, activity.searchQuery, true)
        val activity2 = owner.activity
        // The flags are negated so false sorts first, making matching names come first.
        return g9.d_2.t(!firstMatches, !zi.j_2.Y(dir2.name, activity2.searchQuery, true))
    }
}
