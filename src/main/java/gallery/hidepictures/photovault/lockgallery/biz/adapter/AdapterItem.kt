package gallery.hidepictures.photovault.lockgallery.biz.adapter

import java.io.File

/**
 * A row of a file list adapter: the [file] it shows. The list filters test rows for this type and
 * match selections by the file's path.
 */
open class AdapterItem(@JvmField val file: File)
