/*
 * Both inputs must be non-empty for applyInputPair to run on the IO dispatcher in the fragment's
 * lifecycleScope. If either is empty, for example "5" and "", a toast is shown and nothing is
 * launched.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebugInputPairHandler(@JvmField val fragment: DebugFeatureFragment) : (String, String) -> Unit {
    override fun invoke(inputText1: String, inputText2: String) {
        if (inputText1.isNotEmpty() && inputText2.isNotEmpty()) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                applyInputPair(fragment, inputText1, inputText2)
            }
        } else {
            ToastUtils.showToastText(fragment.requireContext(), "输入不能为空", true, false, false)
        }
    }
}
