/*
 * Shows a fixed success toast on the fragment's context, so clearStoryData calls it inside
 * withContext(Dispatchers.Main).
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment
import gallery.hidepictures.photovault.lockgallery.core.utils.ToastUtil

internal fun showStoryClearedToast(f: DebugFeatureFragment) = ToastUtil.show(
    f.requireContext(),
    "修改成功，已清除所有故事数据，杀掉APP重启生效",
    true, false, false
)
