/*
 * Runs one of two slideshow steps for the pager screen, chosen by kind. Kind 0 switches the pager
 * to a fade transformer and shows the close-slideshow bar labelled with the interval. It then goes
 * fullscreen, keeps the screen on and schedules the next page advance. Any other kind just calls
 * startSlideshow. Both return Unit to satisfy the function type.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.text.SpannableString
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import ui.helpers.hide
import extensions.showToastOrAd
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.helpers.FadePageTransformer as SlideshowPageTransformer
import app.dispatch7.AppDatabases
import helpers.enterFullscreenWithView
import kotlinx.coroutines.launch

class ViewPagerActions(
    val activity: ViewPagerActivity,
    val kind: Int
) :
    () -> Any {
    override fun invoke(): Any {
        when (kind) {


            0 -> {
                // Skipped once the activity is destroyed, because everything below touches its
                // views and window.
                if (!activity.isDestroyed) {
                    activity.binding.viewPager.setPageTransformer(false, SlideshowPageTransformer())
                    activity.binding.closeSlideLayout.root.visibility = View.VISIBLE
                    activity.binding.closeSlideLayout.closeButton.visibility = View.VISIBLE
                    activity.binding.closeSlideLayout.closeImage.visibility = View.VISIBLE
                    activity.binding.verCloseSlideBg.root.hide()
                    // isCloseSlideShown limits the toast to once per activity instance; the bar
                    // setup below still runs every time.
                    if (!activity.isCloseSlideShown) {
                        activity.isCloseSlideShown = true
                        activity.lifecycleScope.launch {
                            // The app-wide scope (the process lifecycle's), so the toast outlives this screen.
                            ProcessLifecycleOwner.get().lifecycleScope.run {
                                flowOnIO {
                                    // updateAndGet flips the flag and returns the new value. When
                                    // it becomes true, the toast's callback sets it back to false;
                                    // when it becomes false, the toast is shown without a
                                    // callback.
                                    if (activity.pendingShowSlideToast.updateAndGet { true != it }) {
                                        showToastOrAd(activity, "1", Toast.LENGTH_SHORT, false) {
                                            activity.pendingShowSlideToast.set(false)
                                        }
                                    } else {
                                        showToastOrAd(activity, "1", Toast.LENGTH_SHORT, false, null)
                                    }
                                }
                            }
                        }
                    }
                    // The label is the stored interval plus an s, e.g. a stored 5 gives 5s.
                    val displayText = "${
                        AppDatabases.getPreferences(activity).getInt2(3, "slideshow_interval")
                    }s"
                    val spannableString = SpannableString(displayText)
                    activity.binding.closeSlideLayout.closeButton.text = spannableString

                    enterFullscreenWithView(activity, activity.binding.closeSlideLayout.closeButton)
                    activity.setupInsetListeners()
                    // The interval is read again and stored in slideshowIntervalSec before
                    // scheduleSlideAdvance is called.
                    activity.slideshowIntervalSec = AppDatabases.getPreferences(activity).getInt2(3, "slideshow_interval")
                    // Keeps the display awake for as long as the flag stays on the window.
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    activity.scheduleSlideAdvance()
                }
            }

            else -> {
                activity.startSlideshow()
            }
        }
        return Unit
    }
}
