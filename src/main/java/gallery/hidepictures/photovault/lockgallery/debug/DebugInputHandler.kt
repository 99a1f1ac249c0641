/*
 * Checks a single debug input before applying it. Non-empty text goes to applyInputText on the IO
 * dispatcher in the fragment's lifecycleScope, so the work is cancelled once the fragment is
 * destroyed. Empty text shows a toast instead.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebugInputHandler(@JvmField val fragment: DebugFeatureFragment) : (String) -> Unit {
    override fun invoke(inputText: String) {
        if (inputText.isNotEmpty()) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                applyInputText(fragment, inputText)
            }
        } else {
            ToastUtils.showToastText(fragment.requireContext(), "输入不能为空", true, false, false)
        }
    }
}
