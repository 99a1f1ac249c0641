package app.format

import android.content.Context

/** Sizes as the junk cleaner shows them; the formatting is [app.junk.ui.FileSizeFormatter]'s. */
object FileSizeFormatter {
    @JvmStatic
    fun format(context: Context, size: Long): String =
        app.junk.ui.FileSizeFormatter.formatFileSize(context, size)
}
