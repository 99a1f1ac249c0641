/*
 * Parses an entered low-space threshold, stores it on the fragment and in preferences, and shows
 * it beside the free space captured at construction.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding

internal class DebugFeatureFragmentInitViewClosure1x40(
    private val f: DebugFeatureFragment, private val b: FragmentFeatureDebugBinding, private val freeSpace: Long
) : (String) -> Unit {
     override fun invoke(it: String) { try {
        f.intervalMs = it.toInt()
        b.tvLowSpace.text = "内存不足: 当前存储剩余为：${freeSpace}MB, 内存不足最低值为：${f.intervalMs}MB"
        f.config.prefs.edit().putInt("debug_low_space_value", f.intervalMs).apply()
    } catch (e: Exception) {
        b.tvLowSpace.text = "内存不足: 当前存储剩余为：${freeSpace}MB, 请输入小一点"
    } }
}
