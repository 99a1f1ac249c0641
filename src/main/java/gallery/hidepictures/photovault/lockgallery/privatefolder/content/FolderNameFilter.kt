/*
 * Filters listings by mode: type 0 keeps entries with 16-character names, and any other type keeps
 * visible directories.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

class FolderNameFilter(val type: Int) : java.io.FileFilter {
    override fun accept(file: java.io.File): Boolean {
        return when (type) {
            0 -> file.name.length == 16 && file.name != "dm" && file.name != "df"
            else -> file.isDirectory && !file.name.startsWith(".")
        }
    }
}
