/*
 * Re-lays out an open PlayListView after a configuration change. PlayListView's setVisibility
 * registers it each time the view is shown. It sizes the preview and list areas from the screen's
 * shorter side, with separate landscape and portrait layouts. It also swaps the layer background,
 * then posts a follow-up action on the list.
 */
package app.items

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.view.ViewGroup
import app.cache.util.ColorResolver
import utils.DensityUtils
import app.callbacks3.DeferredActionRunnable
import app.intent.ViewUtils

class PlayListConfigListener(val playListView: PlayListView) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Skips all work once the host activity is gone, since every size below is read from it.
        if (!ColorResolver.isActivityAlive(playListView.activity)) {
            return
        }
        val screenWidth = DensityUtils.getScreenWidth(playListView.activity)
        val screenHeight = DensityUtils.getScreenHeight(playListView.activity)
        // The shorter screen side, whichever way the device is turned.
        val n = if (screenWidth > screenHeight) screenHeight else screenWidth
        // Height left above the list; in landscape it becomes the preview area's height.
        val topMenuH = n - playListView.binding.listLayout.measuredHeight
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        PlayListView.applyLayerBg(playListView, isLandscape)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val previewW = PlayListView.calcPreviewWidth(screenHeight, screenWidth).toInt()
            ViewUtils.hide(playListView.binding.coverImage)
            playListView.binding.parallaxContainer.layoutParams.apply {
                width = previewW
                height = topMenuH
            }
            playListView.binding.listLayout.layoutParams.width = previewW
        } else {
            val playViewH: Int
            if (playListView.itemsList.size < 4) {
                ViewUtils.hide(playListView.binding.coverImage)
                // -2 equals WRAP_CONTENT, so with fewer than four items the preview area shrinks
                // to its content.
                playViewH = -2
            } else {
                ViewUtils.show(playListView.binding.coverImage)
                // About 3.5 rows tall, e.g. a 120 px first row gives 420. With no laid-out row, or
                // a zero height, it falls back to the shorter screen side.
                playViewH = (playListView.binding.recyclerView.getChildAt(0)
                    ?.height?.times(3.5))?.toInt().takeIf { it != 0 } ?: n
            }
            playListView.binding.parallaxContainer.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = playViewH
            }
            playListView.binding.listLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        playListView.binding.recyclerView.post(DeferredActionRunnable(playListView, 27))
    }
    override fun onLowMemory() {}
}
