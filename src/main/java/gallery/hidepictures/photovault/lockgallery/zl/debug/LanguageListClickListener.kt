package gallery.hidepictures.photovault.lockgallery.zl.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.widget.Toast
import gallery.hidepictures.photovault.lockgallery.debug.DebugLanguageFragment

/**
 * Row click of the debug language dialog: the picked "[language]: text" line goes to the
 * clipboard, so a translation can be pasted into a report.
 */
internal class LanguageListClickListener(
    private val fragment: DebugLanguageFragment,
    private val stringResId: Int,
    private val rows: List<SpannableString>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val row = rows.getOrNull(which) ?: return
        val context = fragment.context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(stringResId.toString(), row.toString()))
        Toast.makeText(context, row, Toast.LENGTH_SHORT).show()
    }
}
