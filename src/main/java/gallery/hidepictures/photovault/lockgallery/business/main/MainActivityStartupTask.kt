/*
 * Runs a main-screen startup step. If the gesture guide should appear, it copies the grid's
 * current span count into the media column setting and refreshes the adapter. It then posts a
 * SpanRunnable on the recycler view after 100 ms and returns that same runnable.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.elnerex.spananimation.SpanAnimationController
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding

class MainActivityStartupTask(
    val animationController: SpanAnimationController,
    val activity: MainActivity
) : () -> Any? {

    override fun invoke(): Any? {
        val mainActivity = activity
        if (mainActivity.shouldShowGestureGuide()) {
            val layoutManager =
                (mainActivity.requireViewBinding() as ActivityMainBinding).recyclerView.layoutManager as GridLayoutManager
            mainActivity.config.mediaColumnCount = layoutManager.spanCount
            mainActivity.refreshAdapter()
        }

        val recyclerView = (mainActivity.requireViewBinding() as ActivityMainBinding).recyclerView
        val wrapper =
            MainActivity.SpanRunnable(animationController, mainActivity)
        recyclerView.postDelayed(wrapper, 100L)
        return wrapper
    }
}
