/*
 * A function object whose work depends on mode. Mode 0 treats the argument as an adapter binding
 * and draws a language row in the primary colour. Any other mode treats it as a file entry and
 * starts or extends selection in the file browser. The casts of target and fragment are unchecked,
 * so a mismatched type throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import app.list.ItemAdapter as BindingAdapter
import androidx.fragment.app.Fragment
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ViewItemTestBinding

/** Binds a language row, or starts / toggles selection of a file entry. */
internal class DebugItemAction(
    private val mode: Int,
    private val fragment: Fragment,
) : (Any) -> Unit {
    override fun invoke(target: Any) {
        when (mode) {
            0 -> {
                val holder = target as BindingAdapter.AdapterBinding
                val entry = holder.getModel() as DebugLanguageFragment.LanguageItem
                val tv = (holder.getBinding() as ViewItemTestBinding).textView
                tv.setTextColor((fragment as DebugLanguageFragment).resources.getColor(R.color.app_primary))
                val prefix = entry.type.tag
                val raw = fragment.getString(entry.resId)
                // Formats only when an argument exists and the string has a "%s"; e.g. raw "Size
                // %s" with arg "12" gives "[tag] Size 12", while a string without "%s" is shown
                // unchanged.
                val display = if (entry.arg != null && raw.contains("%s")) {
                    raw.format(entry.arg)
                } else {
                    raw
                }
                tv.text = "[$prefix] $display"
            }
            else -> {
                val entry = target as DebugFileBrowserFragment.FileEntry
                val frag = fragment as DebugFileBrowserFragment
                // The first tap turns selection mode on with only this path selected and refreshes
                // the selection bar; later taps go to toggleSelection instead.
                if (!frag.selectionMode) {
                    // Enter selection mode + select this item
                    frag.selectionMode = true
                    frag.selectedPaths.add(entry.file.absolutePath)
                    frag.backCallback.isEnabled = true
                    frag.updateSelectionBar()
                } else {
                    frag.toggleSelection(entry.file)
                }
            }
        }
    }
}
