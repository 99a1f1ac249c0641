/*
 * Checks both story inputs and starts clearStoryData only when neither is empty; otherwise it
 * shows an empty-input toast at once.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.core.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DebugFeatureFragmentInitViewClosure1x4x1(private val f: DebugFeatureFragment) : (String, String) -> Unit {
    override fun invoke(inputText1: String, inputText2: String) {
        if (inputText1.isNotEmpty() && inputText2.isNotEmpty()) {
            // IO keeps the database writes off the main thread, and lifecycleScope cancels the job
            // with the fragment.
            f.lifecycleScope.launch(Dispatchers.IO) { clearStoryData(f, inputText1, inputText2) }
        } else {
            ToastUtil.show(f.requireContext(), "输入不能为空", true, false, false)
        }
    }
}
