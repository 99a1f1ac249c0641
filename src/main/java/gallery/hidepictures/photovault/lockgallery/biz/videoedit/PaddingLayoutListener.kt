/*
 * Pads the video range list once so that its content starts and ends at the seek bar's left and
 * right progress edges.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.view.View
import com.lanbetec.photo.component.video.seekbar.insight.InsightRangeSeekBar
import kotlin.math.max

internal class PaddingLayoutListener(
    private val seekbar: InsightRangeSeekBar,
    private val activity: VideoEditorActivity,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first makes this run only on the first layout after it is added.
        v.removeOnLayoutChangeListener(this)
        val pl = seekbar.mProgressLeft
        // Right padding is the gap from progressRight to the seek bar's width, floored at 0; width
        // 1000 and progressRight 960 give 40.
        val pr = max(0, seekbar.width - seekbar.progressRight)
        val rv = activity.binding.videoRangeRv
        // Padding is set only when it differs, which avoids asking for another layout.
        if (rv.paddingLeft != pl || rv.paddingRight != pr) {
            rv.setPadding(pl, rv.paddingTop, pr, rv.paddingBottom)
        }
    }
}
