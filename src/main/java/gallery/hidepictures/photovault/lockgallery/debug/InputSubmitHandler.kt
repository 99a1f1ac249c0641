package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callback of a two-input dialog; runs the fragment's task on the IO dispatcher when both inputs are filled. */
class InputSubmitHandler(private val fragment: DebugFeatureFragment) :
    Function2<String, String, Unit> {
    /**
     * Both inputs must be non-empty; a single empty field shows the toast and launches nothing.
     */
    override fun invoke(inputText1: String, inputText2: String) {
        if (inputText1.isNotEmpty() && inputText2.isNotEmpty()) {
            // The task runs on Dispatchers.IO inside the fragment's lifecycleScope, so it is
            // cancelled when the fragment is destroyed.
            fragment.lifecycleScope.launch(
                Dispatchers.IO,
                block = initViewPairTask(fragment, inputText1, inputText2),
            )
        } else {
            ToastUtils.showToast(fragment.requireContext(), "输入不能为空", true, false, false)
        }
    }
}
