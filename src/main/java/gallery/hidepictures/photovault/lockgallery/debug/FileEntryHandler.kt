/*
 * Acts as a one-argument callback whose meaning is fixed by the index passed at construction.
 * Index 0 expects a file browser entry and a DebugFileBrowserFragment, and starts opening the
 * file. Any other index expects an adapter binding whose model is a string resource id, and fills
 * the test row's text for DebugLanguageFragment. The casts are unchecked, so a mismatched index,
 * fragment or argument throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ViewItemTestBinding
import kotlinx.coroutines.launch
import app.list.ItemAdapter
import np.NPFog

/**
 * Index 0 opens a file browser entry in the system viewer; any other index binds a test item
 * row of the language debug list.
 */
class FileEntryHandler(private val index: Int, private val fragment: Fragment) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (index) {
            0 -> {
                val entry = arg as DebugFileBrowserFragment.FileEntry
                val browser = fragment as DebugFileBrowserFragment
                // The launch is tied to the view lifecycle, so opening is cancelled when the
                // fragment's view is destroyed. Reading viewLifecycleOwner before the view exists
                // throws.
                browser.viewLifecycleOwner.lifecycleScope.launch(
                    block = { browser.openWithSystemViewer(entry.file) },
                )
            }
            else -> {
                val holder = arg as ItemAdapter.AdapterBinding
                // The model is boxed as a Number and converted to the Int resource id.
                val intValue = (holder.getModel() as Number).toInt()
                val binding = holder.getBinding() as ViewItemTestBinding
                val languageFragment = fragment as DebugLanguageFragment
                binding.textView.setTextColor(languageFragment.resources.getColor(NPFog.d(2125453497)))
                // Three resources take one format argument: ui_toast_str12 gets "20",
                // ui_toast_str1 gets a fixed suffix, and rate_no_market gets "3". Any other id is
                // shown through plain getString.
                if (intValue == R.string.ui_toast_str12) {
                    binding.textView.text = String.format(languageFragment.getString(intValue), "20")
                } else if (intValue == R.string.ui_toast_str1) {
                    binding.textView.text = String.format(languageFragment.getString(intValue), " \uD83C\uDF89")
                } else if (intValue == R.string.rate_no_market) {
                    binding.textView.text = String.format(languageFragment.getString(intValue), "3")
                } else {
                    binding.textView.text = languageFragment.getString(intValue)
                }
            }
        }
    }
}
