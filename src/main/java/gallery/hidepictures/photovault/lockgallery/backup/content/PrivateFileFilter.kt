/*
 * Accepts only files whose name is exactly 16 characters, which already rules out the
 * two-character dm and df files.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content

import java.io.File
import java.io.FileFilter

/**
 * 只接受文件名长度为 16 的文件，并排除 dm 和 df。
 */
class PrivateFileFilter : FileFilter {
    override fun accept(pathname: File?): Boolean {
        return pathname!!.name.length == 16
                && pathname.name != "dm"
                && pathname.name != "df"
    }
}
