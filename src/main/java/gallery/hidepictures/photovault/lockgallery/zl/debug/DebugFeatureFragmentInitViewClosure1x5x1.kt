/*
 * Checks the person input and starts clearPersonData only when it is non-empty; otherwise it shows
 * an empty-input toast.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.core.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DebugFeatureFragmentInitViewClosure1x5x1(private val f: DebugFeatureFragment) : (String) -> Unit {
    override fun invoke(inputText: String) {
        if (inputText.isNotEmpty()) {
            // Runs on IO because clearPersonData writes to the database before switching to Main
            // itself.
            f.lifecycleScope.launch(Dispatchers.IO) { clearPersonData(f, inputText) }
        } else {
            ToastUtil.show(f.requireContext(), "输入不能为空", true, false, false)
        }
    }
}
