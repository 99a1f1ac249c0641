/*
 * Serves two unrelated callbacks chosen by kind: 0 configures a DividerDecoration for a
 * StoryBaseFragment's list, and any other value handles a Boolean result for a
 * StoryPlayerActivity. target and p1 are cast to whatever the branch expects, so a wrong pairing
 * throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.graphics.drawable.ColorDrawable
import app.intent.ToastUtils
import com.syvinix.easyrv.DividerDecoration
import com.syvinix.easyrv.annotaion.DividerOrientation
import gallery.hidepictures.photovault.lockgallery.R

/** 合并 2处: 列表分隔线配置 / 播放页的结果回调 */
class StoryDividerOrFinishCallback(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // setup块中的divider分隔: GRID 方向、像素间距与分隔线颜色
            0 -> {
                val config = p1 as DividerDecoration
                config.orientation = DividerOrientation.GRID
                val fragment = target as StoryBaseFragment
                val spacingInPx = fragment.resources.getDimensionPixelSize(R.dimen.app_space_2)
                config.size = spacingInPx
                // requireContext throws if the fragment is detached, so this branch must run while
                // it is attached.
                config.drawable = ColorDrawable(ToastUtils.getAttrColor(R.attr.dividerColor, fragment.requireContext()))
            }
            // 播放页回调: 成功时重新解析 Intent，否则关闭页面
            else -> {
                val success = p1 as Boolean
                val activity = target as StoryPlayerActivity
                if (success) {
                    activity.parseIntent(activity.intent)
                } else {
                    activity.finish()
                }
            }
        }
        // Returns Unit either way, so callers get no result.
        return Unit
    }
}
