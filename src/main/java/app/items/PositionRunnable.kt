package app.items

import android.content.res.Configuration
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Sizes and places the play list panel for the screen of [screenWidth] x [screenHeight] once it
 * has been added, then slides it in: in landscape it stands at the end side over the full
 * height, in portrait it lies at the bottom over the full width; its other side is
 * [PlayListView.calcPreviewWidth] long.
 */
class PositionRunnable(
    private val playListView: PlayListView,
    private val screenWidth: Int,
    private val screenHeight: Int,
) : Runnable {

    override fun run() {
        val size = PlayListView.calcPreviewWidth(screenWidth, screenHeight).toInt()
        val landscape = playListView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val params = (playListView.layoutParams as? FrameLayout.LayoutParams)
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (landscape) {
            params.width = size
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.END
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = size
            params.gravity = Gravity.BOTTOM
        }
        playListView.layoutParams = params
        playListView.post {
            val running = playListView.animatorSet
            if (running == null || !running.isStarted) {
                playListView.animatorSet = PlayListView.createSlideAnimator(playListView, playListView, true)
            }
        }
    }
}
