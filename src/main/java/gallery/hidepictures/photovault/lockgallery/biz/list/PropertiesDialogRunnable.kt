/*
 * A Runnable that carries one value to one of two dialogs, picked by the constructor used. The
 * IntRef form updates a ProgressDialog with the shared counter and a total. The Lazy binding form
 * writes count into a cell of the properties table. Fields are typed Any and cast back in run, so
 * type must stay paired with the constructor that set it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import kotlin.jvm.internal.Ref.IntRef

class PropertiesDialogRunnable : Runnable {
    /**
     * 0 marks the progress form and 1 the properties form; run treats any non-zero value as the
     * properties form.
     */
    val type: Int
    val count: Int
    val target: Any
    val extra: Any

    constructor(
        count: Int,
        dialog: PropertiesDialog,
        binding: Lazy<DialogPropertiesBinding>
    ) {
        type = 1
        this.count = count
        this.target = dialog
        this.extra = binding
    }

    constructor(
        progress: IntRef,
        total: Int,
        dialog: ProgressDialog
    ) {
        type = 0
        this.target = progress
        this.count = total
        this.extra = dialog
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                val progress = target as IntRef
                val current = progress.element
                val total = count
                // Counts past the total are skipped: element 12 with total 10 makes no update,
                // while 10 with total 10 still does.
                if (current <= total) {
                    val dialog = extra as ProgressDialog
                    if (dialog.isShowing) {
                        dialog.updateProgress(progress.element, total)
                    }
                }
            }
            else -> {
                // Reading value creates the lazy binding on first use.
                val binding = extra as Lazy<DialogPropertiesBinding>
                ((binding.value.table.findViewById<View>(2131363897) as ViewGroup)
                    .findViewById<View>(2131363906) as TextView).text = count.toString()
                // The same view is looked up again after its text is set, then passed to
                // applyHighlightColor.
                val view = (binding.value.table.findViewById<View>(2131363897) as ViewGroup)
                    .findViewById<View>(2131363906)
                val valueView = view as TextView
                (target as PropertiesDialog).applyHighlightColor(valueView)
            }
        }
    }
}
