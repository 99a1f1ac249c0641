/*
 * After one layout, tells the range seek bar the vertical band that the thumbnail list covers,
 * then detaches.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.view.View

internal class ShadowStripLayoutListener(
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
        v.removeOnLayoutChangeListener(this)
        val overlay = activity.binding.rangeSeekBar
        val rv = activity.binding.videoRangeRv
        // Offsets are measured from the overlay's top; a list top of 120 and an overlay top of 100
        // give 20.
        overlay.shadowStripTopPx = rv.top - overlay.top
        overlay.shadowStripBottomPx = rv.bottom - overlay.top
    }
}
