/*
 * Filters directory listings by a mode fixed at construction: mode 0 keeps entries by name length
 * whatever their kind, and any other mode keeps only directories.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content

import java.io.File
import java.io.FileFilter

class MediaFileFilter(private val type: Int) : FileFilter {

    override fun accept(file: File): Boolean {
        return when (type) {
            // 0：长度为 16 的文件名（排除 dm、df）；其他：只接受目录
            0 -> file.name.length == 16 &&
                    file.name != "dm" &&
                    file.name != "df"

            else -> file.isDirectory
        }
    }
}
