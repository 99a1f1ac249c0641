/*
 * Filters directory listings by mode: type 0 keeps entries with 16-character names, and any other
 * type keeps directories.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

class DirectoryFilter(val type: Int) : java.io.FileFilter {
    override fun accept(file: java.io.File): Boolean {
        return when (type) {
            // Only the name length is checked here, so plain files also pass.
            0 -> file.name.length == 16 && file.name != "dm" && file.name != "df"
            else -> file.isDirectory
        }
    }
}
