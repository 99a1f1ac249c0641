/*
 * Drives the floating data view from tip callbacks. Becoming visible cancels any pending post of
 * its action and starts its show animation. Becoming hidden only reposts that action 1500 ms
 * later. Null tip text is shown as an empty string.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import android.view.View
import com.bramerel.edit.neweditor.ModeAnimatorUpdateListener
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import tips.FloatTipCallback

class FloatTipCallbackImpl(
    private val binding: ActivityMainBinding
) : FloatTipCallback {
    override fun onTipVisibilityChanged(visible: Boolean) {
        binding.floatDataView.run {
            if (visible) {
                removeCallbacks(action)
                visibility = View.VISIBLE
                showAnimator.apply {
                    addUpdateListener(ModeAnimatorUpdateListener(this@run, 2))
                    start()
                }
            } else {
                // Removing before reposting keeps at most one pending post, so repeated hide calls
                // restart the 1500 ms delay.
                removeCallbacks(action)
                postDelayed(action, 1500L)
            }
        }
    }

    override fun setTipText(text: String?) {
        binding.floatDataView.setText(text.orEmpty())
    }
}
