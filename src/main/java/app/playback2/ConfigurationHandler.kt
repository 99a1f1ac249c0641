/*
 * Resizes the play list's container and header whenever the configuration changes, choosing sizes
 * by orientation, then posts a TaskRunner task to the list's RecyclerView. Landscape gives both
 * views the width from computeScaledSize, while portrait stretches them across the parent.
 */
package app.playback2

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.view.ViewGroup
import kotlin.math.min
import app.dispatch6.TaskRunner
import app.util5.ViewUtils
import utils.DensityUtils
import resources.Strings

class ConfigurationHandler(val controller: PlayListView) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!Strings.isActive(controller.activity)) return

        val width = DensityUtils.getScreenWidth(controller.activity)
        val height = DensityUtils.getScreenHeight(controller.activity)
        // Shorter screen side minus the header: for example, 1080 and 2340 with a 160 px header
        // give 920.
        val maxHeight = min(width, height) - controller.binding.header.measuredHeight
        PlayListView.applyLayerBg(controller, newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val w2 = computeScaledSize(height, width)
            ViewUtils.hide(controller.binding.scrollIndicator)
            controller.binding.listContainer.layoutParams.width = w2.toInt()
            controller.binding.listContainer.layoutParams.height = maxHeight
            controller.binding.header.layoutParams.width = w2.toInt()
        } else {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
            val w2 = -1
            val h2: Int
            // Fewer than four items wrap their content with no scroll indicator, while four or
            // more get a fixed height with the indicator shown.
            if (controller.items.size < 4) {
                ViewUtils.hide(controller.binding.scrollIndicator)
                h2 = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // A first visible row 120 px tall gives a height of 420 px.
                ViewUtils.show(controller.binding.scrollIndicator)
                // Three and a half rows tall, or the shorter screen side if no row is measured yet
                h2 = (((controller.binding.recyclerView.getChildAt(0)?.height ?: 0) * 3.5).toInt()
                    .takeIf { it != 0 } ?: if (width > height) height else width)
            }
            controller.binding.listContainer.layoutParams.width = w2
            controller.binding.listContainer.layoutParams.height = h2
            controller.binding.header.layoutParams.width = w2
        }

        // Task 26 of TaskRunner, run on the controller
        controller.binding.recyclerView.post(TaskRunner(controller, 26))
    }

    override fun onLowMemory() {
    }

}
