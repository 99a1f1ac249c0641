/*
 * Waits for the layout of the view it is attached to, detaches, and then passes callback to
 * VideoEditorActivity.applyState.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.view.View

/**
 * Applies the edit state once the next layout pass has happened.
 */
internal class PendingLayoutListener(
    private val activity: VideoEditorActivity,
    private val callback: VideoEditState?,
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
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        // A null callback is accepted at construction but throws NullPointerException here, at
        // layout time.
        VideoEditorActivity.applyState(activity, callback!!)
    }
}
